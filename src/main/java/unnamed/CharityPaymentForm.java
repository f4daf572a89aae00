/*
 * Finds the form's widgets by name, fills the account and charity combos, and attaches a
 * ConditionalFormAction to the source-type combo. When the OK command arrives, it validates the
 * input and sends the payment through AccountService. initView must run before onAction, because
 * onAction reads the fields it sets; release clears them again.
 */
package unnamed;

import java.util.Vector;

/**
 * BANK_CHARITY_FORM: pays an amount to a stored charity from an own account (source type 0) or
 * card (1); the charity's numeric id at the bank is sent.
 */
public final class CharityPaymentForm extends Screen {
	private ArabicComboBox sourceTypeCombo, accountsCombo, charityCombo;
	private TextField amountField, passwordField;

	public final void initView(Form form) {
		// Any failure is only printed, so fields that were found before the failure stay set and
		// later ones stay null.
		try {
			sourceTypeCombo = (ArabicComboBox) AppContext.getForms().findByName("SourceTypeComboBox", form);
			accountsCombo = (ArabicComboBox) AppContext.getForms().findByName("accountsComboBox", form);
			charityCombo = (ArabicComboBox) AppContext.getForms().findByName("CharityComboBox", form);
			amountField = (TextField) AppContext.getForms().findByName("AmountTextField", form);
			passwordField = (TextField) AppContext.getForms().findByName("passwordTextField", form);
			// Both lists are looked up by the same current store id, and both are handed to the
			// source-type listener.
			Vector accounts = new AccountStore().findById(AppContext.getStore().getId());
			Vector cards = new CardStore().queryByType(AppContext.getStore().getId());
			Event.fillComboBox(accountsCombo, accounts);
			Event.fillComboBox(charityCombo, new CharityRepository().readEntries(null, null));
			sourceTypeCombo.addActionListener(new ConditionalFormAction(sourceTypeCombo, accountsCombo, accounts, cards));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		sourceTypeCombo = null;
		accountsCombo = null;
		charityCombo = null;
		amountField = null;
		passwordField = null;
	}

	public final void onAction(Event event) {
		try {
			// The event source is assumed to be a LocalizedItem. Commands other than OK return
			// without consuming the event.
			if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
				return;
			}
			// The first failed check shows its error and consumes the event.
			String error = accountsCombo.getItemCount() == 0 ? "fill-source-acount"
					: charityCombo.getItemCount() == 0 ? "fill-charity"
					: empty(amountField) ? "fill-amount"
					: empty(passwordField) ? "fill-trs-password" : null;
			if (error != null) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", error));
				event.consume();
				return;
			}
			// The charity's description, not its name, is what gets sent as its id.
			String charityId = ((Charity) charityCombo.getSelectedItem()).getDescription();
			// Index 0 pays from an account and any other index pays from a card. Both paths send
			// accountsCombo's selected row as text.
			if (sourceTypeCombo.getSelectedIndex() == 0) {
				AccountService.payCharityFromAccount(accountsCombo.getSelectedItem().toString(),
						amountField.getText(), charityId, passwordField.getText());
			} else {
				AccountService.payCharityFromCard(accountsCombo.getSelectedItem().toString(),
						amountField.getText(), charityId, passwordField.getText());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
