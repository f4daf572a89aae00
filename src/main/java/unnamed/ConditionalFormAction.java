package unnamed;

import java.util.Vector;

/**
 * Refills one combo box from one of two lists each time it fires, choosing by the selector's index
 * at that moment.
 */
final class ConditionalFormAction implements ActionListener {
    private final ComboBox selector;
    private final ComboBox itemList;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalFormAction(ComboBox selector, ComboBox itemList, Vector trueItems, Vector falseItems) {
        this.selector = selector;
        this.itemList = itemList;
        this.trueItems = trueItems;
        this.falseItems = falseItems;
    }

    public final void onAction(Event event) {
        // Only index 0 picks trueItems; any other index, including -1 when nothing is selected,
        // picks falseItems.
        if (selector.getSelectedIndex() == 0) {
            Event.fillComboBox(itemList, trueItems);
        } else {
            Event.fillComboBox(itemList, falseItems);
        }
    }
}
