package unnamed;

import java.util.Vector;

final class ConditionalFormAction implements ActionListener {
    private final SendTransferForm owner;
    private final Vector trueItems;
    private final Vector falseItems;

    ConditionalFormAction(SendTransferForm owner, Vector trueItems, Vector falseItems) {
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
