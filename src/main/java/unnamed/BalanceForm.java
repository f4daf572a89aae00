/*
 * Fills the number combo with the active profile's accounts at start and adds a
 * ConditionalFormAction, holding both the account and card lists, to the type combo. On ok it
 * sends the balance request for the chosen number through AccountService. initView looks up both
 * combos by name, and release drops them.
 */
package unnamed;

import java.util.Vector;

/**
 * BANK_BALANCE_FORM: the source type (0 account, 1 card) picks which own numbers the second combo
 * offers; ok asks the bank for that account's or card's balance.
 */
public final class BalanceForm extends Screen {
	private ArabicComboBox sourceTypeCombo, accountsCombo;

	public final void initView(Form form) {
		try {
			sourceTypeCombo = (ArabicComboBox) AppContext.getForms().findByName("SourceTypeComboBox", form);
			accountsCombo = (ArabicComboBox) AppContext.getForms().findByName("accountsComboBox", form);
			// Both lists are read once per view, keyed by the profile id from
			// AppContext.getStore().
			Vector accounts = new AccountStore().findById(AppContext.getStore().getId());
			Vector cards = new CardStore().queryByType(AppContext.getStore().getId());
			Event.fillComboBox(accountsCombo, accounts);
			sourceTypeCombo.addActionListener(new ConditionalFormAction(sourceTypeCombo, accountsCombo, accounts, cards));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		sourceTypeCombo = null;
		accountsCombo = null;
	}

	public final void onAction(Event event) {
		try {
			// Any command other than ok is returned from untouched.
			if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
				return;
			}
			// An empty combo shows an error and consumes the event, so no request is sent.
			if (accountsCombo.getItemCount() == 0) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-source-acount"));
				event.consume();
			} else if (sourceTypeCombo.getSelectedIndex() == 0) {
				AccountService.getAccountBalance(accountsCombo.getSelectedItem().toString());
			} else {
				AccountService.getCardBalance(accountsCombo.getSelectedItem().toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
