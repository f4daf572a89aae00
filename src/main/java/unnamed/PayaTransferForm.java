/*
 * Checks the transfer form's fields in a fixed order. Once all of them pass, it hands the chosen
 * account, the upper-cased IBAN, the amount, an optional receiver name and the password to
 * AccountService. A flag set at construction decides whether the name field is looked up, checked
 * and sent, and whether the Paya or the Satna call is made.
 */
package unnamed;

/**
 * INTERBANK_FUND_TRANSFER_PAYA: transfer from an own account to an IBAN (Sheba number), which is
 * checked with IbanValidator before anything is sent. SatnaTransferForm adds the receiver's name.
 */
public class PayaTransferForm extends Screen {
	private final boolean satna;
	private ArabicComboBox accountsCombo;
	private TextField shebaField, amountField, nameField, passwordField;

	public PayaTransferForm() {
		this(false);
	}

	PayaTransferForm(boolean satna) {
		this.satna = satna;
	}

	public final void initView(Form form) {
		try {
			accountsCombo = (ArabicComboBox) AppContext.getForms().findByName("accountsComboBox", form);
			shebaField = (TextField) AppContext.getForms().findByName("ShebaTextField", form);
			amountField = (TextField) AppContext.getForms().findByName("AmountTextField", form);
			passwordField = (TextField) AppContext.getForms().findByName("passwordTextField", form);
			// nameField stays null in Paya mode; onAction reads it only when satna is set.
			if (satna) {
				nameField = (TextField) AppContext.getForms().findByName("NameTextField", form);
			}
			Event.fillComboBox(accountsCombo, new AccountStore().findById(AppContext.getStore().getId()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		accountsCombo = null;
		shebaField = null;
		amountField = null;
		nameField = null;
		passwordField = null;
	}

	public final void onAction(Event event) {
		try {
			if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
				return;
			}
			// Trimming and upper-casing happen before validation, and the normalized text is also
			// what gets sent.
			String iban = empty(shebaField) ? "" : shebaField.getText().trim().toUpperCase();
			// The first failing check wins, so an empty IBAN together with an empty amount reports
			// only fill-sheba-number.
			String error = accountsCombo.getItemCount() == 0 ? "fill-source-acount"
					: iban.equals("") ? "fill-sheba-number"
					: !IbanValidator.isValidIban(iban) ? "invalid-sheba-number"
					: empty(amountField) ? "fill-amount"
					: satna && empty(nameField) ? "fill-name"
					: empty(passwordField) ? "fill-trs-password" : null;
			if (error != null) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", error));
				// Consuming the event stops ActionTask from running the command's action; a
				// request that passes every check leaves the event unconsumed.
				event.consume();
			} else if (satna) {
				AccountService.satnaTransfer(accountsCombo.getSelectedItem().toString(), iban,
						amountField.getText(), nameField.getText(), passwordField.getText());
			} else {
				AccountService.payaTransfer(accountsCombo.getSelectedItem().toString(), iban,
						amountField.getText(), passwordField.getText());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
