/*
 * Transfer screen. initView binds the widgets, fills the account and operation combos from local
 * stores, and lets the source-type combo switch between accounts and cards through
 * ConditionalFormAction. On OK, onAction checks the inputs in order and sends the transfer through
 * AccountService.
 */
package unnamed;

import java.util.Vector;

public final class SendTransferForm extends Screen {
	
	ArabicComboBox sourceTypeCombo, accountsCombo;
	private ArabicComboBox opCodeCombo;
	private TextField refCodeField, amountField, passwordField;

	public final void initView(Form form) {
		try {
			sourceTypeCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"SourceTypeComboBox", form);
			accountsCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"accountsComboBox", form);
			opCodeCombo = (ArabicComboBox) AppContext.getForms().findByName(
			"OpCodeComboBox", form);
			refCodeField = (TextField) AppContext.getForms().findByName(
			"RefCodeTextField", form);
			amountField = (TextField) AppContext.getForms().findByName(
			"AmountTextField", form);
			passwordField = (TextField) AppContext.getForms().findByName(
			"passwordTextField", form);
			// Accounts and cards are both looked up by the current profile's id. Only the accounts
			// fill the combo at first; both lists go to the source-type listener.
			Vector accounts = new AccountStore().findById(AppContext.getStore().getId());
			Vector cards = new CardStore().queryByType(AppContext.getStore().getId());
			Vector operations = new OperationRepository().getAll();
			Event.fillComboBox(accountsCombo, accounts);
			// The operation combo is backed by Operation items; onAction casts its selection to
			// Operation to get the account number.
			Event.fillComboBox(opCodeCombo, operations);
			sourceTypeCombo.setActionListener(new ConditionalFormAction(sourceTypeCombo, accountsCombo,
					accounts, cards));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		sourceTypeCombo = null;
		accountsCombo = null;
		opCodeCombo = null;
		amountField = null;
		passwordField = null;
	}

	public final void onAction(Event event) {
		try {
			System.out.println(getClass().getName());
			String action = ((LocalizedItem) event.getSource()).getCommandName();
			if (!action.equals(Commands.okAction))
				return;
			// Checks run in a fixed order and stop at the first failure: no account, no operation,
			// then an empty reference, amount or password. Each failure shows the error form with
			// its own key and consumes the event.
			if(accountsCombo.getItemCount() == 0){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-source-acount"));
				event.consume();				
			}else if (opCodeCombo.getItemCount() == 0){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-op-codes"));
				event.consume();				
			}else if (refCodeField.getText() == null || refCodeField.getText().equals("")){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-ref-codes"));
				event.consume();				
			}else if (amountField.getText() == null || amountField.getText().equals("")){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-amount"));
				event.consume();				
			}else if (passwordField.getText() == null || passwordField.getText().equals("")){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-trs-password"));
				event.consume();				
			}else{
				// Source-type index 0 sends to an account; any other index sends from an account.
				// Both calls take the account text, the operation's account number, the reference,
				// the password and the amount, in that order.
				if(sourceTypeCombo.getSelectedIndex() == 0)
					AccountService.sendTransferToAccount
					(accountsCombo.getSelectedItem().toString(),
							((Operation)opCodeCombo.getSelectedItem())
							.getAccountNumber(),
							refCodeField.getText
							(),
							passwordField.getText()
							, amountField.getText());
				else
					AccountService.sendTransferFromAccount
					(accountsCombo.getSelectedItem().toString(),
							((Operation)opCodeCombo.getSelectedItem())
							.getAccountNumber(),
							refCodeField.getText
							(),
							passwordField.getText()
							, amountField.getText());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
