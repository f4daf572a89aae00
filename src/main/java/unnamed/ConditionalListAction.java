/*
 * Listener that refills a DatedTransferForm's account combo from one of two lists, reading the
 * form's source-type combo when the event arrives rather than at construction.
 */
package unnamed;

import java.util.Vector;

final class ConditionalListAction implements ActionListener {
    private final DatedTransferForm owner;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalListAction(DatedTransferForm owner, Vector trueItems, Vector falseItems) {
        this.owner = owner;
        this.trueItems = trueItems;
        this.falseItems = falseItems;
    }

    public final void onAction(Event event) {
        // Index 0 picks trueItems; every other index picks falseItems.
        if (owner.sourceTypeComboBox.getSelectedIndex() == 0) {
            Event.fillComboBox(owner.accountsComboBox, trueItems);
        } else {
            Event.fillComboBox(owner.accountsComboBox, falseItems);
        }
    }
}
