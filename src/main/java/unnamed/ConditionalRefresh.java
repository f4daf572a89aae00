package unnamed;

import java.util.Vector;

final class ConditionalRefresh
    implements ActionListener {

    ConditionalRefresh(StatementForm form, Vector accounts, Vector cards) {
        statementForm = form;
        this.accounts = accounts;
        this.cards = cards;
    }

    /**
     * Index 0 of the source-type combo loads the accounts into the accounts combo; every
     * other index, including -1, loads cards.
     */
    public final void onAction(Event event) {
        if (statementForm.sourceTypeCombo.getSelectedIndex() == 0) {
            Event.fillComboBox(statementForm.accountsCombo, accounts);
            return;
        } else {
            Event.fillComboBox(statementForm.accountsCombo, cards);
            return;
        }
    }

    private final StatementForm statementForm;
    private final Vector accounts;
    private final Vector cards;
}
