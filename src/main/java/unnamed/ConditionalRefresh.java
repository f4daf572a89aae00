package unnamed;

import java.util.Vector;

final class ConditionalRefresh
    implements ActionListener {

    ConditionalRefresh(StatementForm bankForm, Vector balanceVector, Vector intVector) {
        transferForm = bankForm;
        balance = balanceVector;
        otherItems = intVector;
    }

    /**
     * Index 0 of the source-type combo loads the balance vector into the accounts combo; every
     * other index, including -1, loads otherItems.
     */
    public final void onAction(Event event1) {
        if (transferForm.sourceTypeCombo.getSelectedIndex() == 0) {
            Event.fillComboBox(transferForm.accountsCombo, balance);
            return;
        } else {
            Event.fillComboBox(transferForm.accountsCombo, otherItems);
            return;
        }
    }

    private final StatementForm transferForm;
    private final Vector balance;
    private final Vector otherItems;
}
