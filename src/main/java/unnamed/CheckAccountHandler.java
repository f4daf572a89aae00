/*
 * Submits a check payment from an account. initView binds the account combo and the check-number
 * field, then fills the combo with the store's accounts whose code is JARI_ACCOUNT. onAction
 * validates both fields and passes the selected account's text and the check number to the account
 * service. release clears both references.
 */
package unnamed;

import java.util.Vector;

public final class CheckAccountHandler extends Screen 
{

	public CheckAccountHandler() 
	{		
	}

	private ArabicComboBox accountCombo;
	private TextField checkField;

	public final void initView(Form f) 
	{
		try 
		{
			accountCombo = (ArabicComboBox) AppContext.getForms().findByName("AccountNumComboBox",
					f);
			checkField = (TextField) AppContext.getForms().findByName("CheckTextField",
					f);
		
			// A failure while binding or loading is only printed, so initView can stop partway,
			// for example with the combo bound but empty. onAction then reports that case as
			// fill-account-number.
			Vector accounts = new AccountStore().findByCode(AppContext.getStore().getId(), "JARI_ACCOUNT");
			Event.fillComboBox(accountCombo, accounts);

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public final void release()
	{
		accountCombo = null;
		checkField = null;
	}

	public final void onAction(Event evt) 
	{
		try 
		{
			System.out.println(getClass().getName());
			String cmd = ((LocalizedItem) evt.getSource()).getCommandName();
			if (!cmd.equals(Commands.okAction))
			{
				return;
			}
			// An empty combo counts as nothing selected. Checks run in order, and the first failure
			// shows its message and consumes the event.
			if(accountCombo.getItemCount() == 0)
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "fill-account-number"));
				evt.consume();
			}
			else if((checkField.getText() == null) || checkField.getText().equals("")) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "fill-check-num"));
				evt.consume();
			}
			else 
			{
				// The account is sent as the selected item's toString text.
				AccountService.submitCheckPayment(accountCombo.getSelectedItem().toString(), checkField.getText());
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
