/*
 * Sends the loan type chosen in the combo to the account service as its selected index in decimal
 * text. For example, the third item sends "2".
 */
package unnamed;

public final class LoanTypeHandler extends Screen 
{

	public LoanTypeHandler() 
	{
		
	}

	private ArabicComboBox loanTypeCombo;

	public final void initView(Form f) 
	{	
		loanTypeCombo = (ArabicComboBox) AppContext.getForms().findByName("LoanTypeComboBox",
				f);
	}

	public final void release() 
	{
		loanTypeCombo = null;
	}

	public final void onAction(Event evt) 
	{
		try 
		{
			System.out.println(getClass().getName());
			String cmd = ((LocalizedItem) evt.getSource()).getCommandName();
			if (cmd.equals(Commands.okAction)) 
			{
				// Only the OK command submits; any other command is ignored.
				AccountService.submitLoanType(loanTypeCombo.getSelectedIndex() + "");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
