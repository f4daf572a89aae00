package unnamed;

import java.util.Vector;

final class ConditionalFormAction implements SelectionListener {
    private final ToggleForm owner;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalFormAction(ToggleForm owner, Vector trueItems, Vector falseItems) {
        this.owner = owner;
        this.trueItems = trueItems;
        this.falseItems = falseItems;
    }

    public final void apply(Event event) {
        if (owner.selector.getSelectedIndex() == 0) {
            Event.fillList(owner.itemList, trueItems);
        } else {
            Event.fillList(owner.itemList, falseItems);
        }
    }
}
