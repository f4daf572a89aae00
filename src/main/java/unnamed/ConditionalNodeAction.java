package unnamed;

import java.util.Vector;

final class ConditionalNodeAction implements SelectionListener {
    private final ModeForm owner;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalNodeAction(ModeForm owner, Vector trueItems, Vector falseItems) {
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
