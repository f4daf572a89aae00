/*
 * Runs a loan payment screen. initView binds two combos and an amount field by name, filling the
 * loan combo from the transfer record store and the account combo with the current store's
 * accounts. On the OK command, onAction checks in order that there is a loan, an account and a
 * non-empty amount. It stops at the first missing one, showing that field's error form and
 * consuming the event; otherwise it calls payLoan with the account, the amount text and the loan,
 * in that order.
 */
package unnamed;

import java.util.Vector;

public final class LoanPaymentForm extends Screen 
{		
	private ArabicComboBox loanNumComboBox;
	private ArabicComboBox accountNumComboBox;
	private TextField amountTextField;
	
	public final void initView(Form form) 
	{
		try
		{
			loanNumComboBox = (ArabicComboBox) AppContext.getForms().findByName("LoanNumComboBox",form);
			accountNumComboBox = (ArabicComboBox) AppContext.getForms().findByName("AccountNumComboBox",form);
			amountTextField = (TextField) AppContext.getForms().findByName("AmountTextField",form);

			TransferRecordStore loanStore = new TransferRecordStore();
			
			Vector loans =loanStore.enumerateRecords(null,null);
			AccountStore accountStore = new AccountStore();
			
			Vector accounts = accountStore.findById(AppContext.getStore().getId());
			Event.fillComboBox(loanNumComboBox,loans);
			Event.fillComboBox(accountNumComboBox,accounts);
		}catch(Exception ex)
		{
			// Failures are printed, and the fields bound before the failure stay set.
			ex.printStackTrace();
		}
	}
		
	public final void release() 
	{
		loanNumComboBox = null; 
		accountNumComboBox = null;
		amountTextField = null;
	}
	
	public final void onAction(Event event) 
	{
		try
		{
			String cmd = ((LocalizedItem) event.getSource()).getCommandName();
			if(!cmd.equals(Commands.okAction))
				return;

			if(loanNumComboBox.getItemCount()==0)
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-loan-number"));
				event.consume();
				return;
			}
			if(accountNumComboBox.getItemCount()==0)
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-acount-number"));
				event.consume();
				return;
			}
			
			// Only null or the empty string is rejected, so the raw text, including whitespace or
			// non-numeric input, reaches payLoan unchanged.
			if(amountTextField.getText()==null||amountTextField.getText().equals(""))
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-amount"));
				event.consume();
				return;
			}
			AccountService.payLoan(accountNumComboBox.getSelectedItem().toString(),amountTextField.getText(), loanNumComboBox.getSelectedItem().toString());
		
			return;
			
		}catch(Exception e){
			e.printStackTrace();
		}				
	}
}
