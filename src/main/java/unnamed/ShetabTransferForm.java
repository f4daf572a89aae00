/*
 * Collects a card-to-card transfer. initView binds the six widgets of the shown form by name and
 * fills the source combo with the current profile's cards. On OK, onAction checks the fields in a
 * fixed order and passes them to AccountService.shetabTransfer. release drops the references.
 * onAction reads the bound fields, so initView must have run on the same form first.
 */
package unnamed;

/**
 * BANK_TRANSFER_SHETAB: card-to-card transfer from an own card to any card number, with the card
 * password, CVV2 and expiry date.
 */
public final class ShetabTransferForm extends Screen {
	private ArabicComboBox accountsCombo;
	private TextField destCardField, amountField, passwordField, cvvField, expField;

	public final void initView(Form form) {
		try {
			accountsCombo = (ArabicComboBox) AppContext.getForms().findByName("accountsComboBox", form);
			destCardField = (TextField) AppContext.getForms().findByName("DestCardTextField", form);
			amountField = (TextField) AppContext.getForms().findByName("AmountTextField", form);
			passwordField = (TextField) AppContext.getForms().findByName("passwordTextField", form);
			cvvField = (TextField) AppContext.getForms().findByName("CvvTextField", form);
			expField = (TextField) AppContext.getForms().findByName("ExpTextField", form);
			// queryByType is given the current store's id. The resulting item count is the first
			// thing onAction checks.
			Event.fillComboBox(accountsCombo, new CardStore().queryByType(AppContext.getStore().getId()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		accountsCombo = null;
		destCardField = null;
		amountField = null;
		passwordField = null;
		cvvField = null;
		expField = null;
	}

	public final void onAction(Event event) {
		try {
			// Commands other than OK return here without consuming the event.
			if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
				return;
			}
			// The first failing check wins. For example, a filled card, amount and password with a
			// two-digit CVV gives cvv-limit-error even when the expiry is also empty. CVV needs at
			// least 3 characters and expiry at least 4.
			String error = accountsCombo.getItemCount() == 0 ? "fill-source-acount"
					: empty(destCardField) ? "fill-dest-number"
					: empty(amountField) ? "fill-amount"
					: empty(passwordField) ? "fill-trs-password"
					: empty(cvvField) || cvvField.getText().length() < 3 ? "cvv-limit-error"
					: empty(expField) || expField.getText().length() < 4 ? "exp-limit-error" : null;
			if (error != null) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", error));
				event.consume();
				return;
			}
			// The selected combo item's toString is sent as the source card, and the field texts
			// go through as typed.
			AccountService.shetabTransfer(accountsCombo.getSelectedItem().toString(), destCardField.getText(),
					amountField.getText(), passwordField.getText(), cvvField.getText(), expField.getText());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
