package unnamed;

import java.util.Vector;

final class ConditionalListAction implements SelectionListener {
    private final ToggleListForm owner;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalListAction(ToggleListForm owner, Vector trueItems, Vector falseItems) {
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
