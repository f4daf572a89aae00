/*
 * Listener for a TransferForm: when fired, it reads the source-type combo and loads the accounts
 * combo with trueItems for index 0, or with falseItems for any other index.
 */
package unnamed;

import java.util.Vector;

final class ConditionalNodeAction implements ActionListener {
    private final TransferForm owner;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalNodeAction(TransferForm owner, Vector trueItems, Vector falseItems) {
        this.owner = owner;
        this.trueItems = trueItems;
        this.falseItems = falseItems;
    }

    public final void onAction(Event event) {
        if (owner.sourceTypeCombo.getSelectedIndex() == 0) {
            Event.fillComboBox(owner.accountsCombo, trueItems);
        } else {
            Event.fillComboBox(owner.accountsCombo, falseItems);
        }
    }
}
