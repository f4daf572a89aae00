package unnamed;

public final class LoanTypeHandler extends Screen 
{

	public LoanTypeHandler() 
	{
		
	}

	private ArabicComboBox loanTypeCombo;

	public final void initView(Form f) 
	{	
		loanTypeCombo = (ArabicComboBox) AppContext.getForms().findComponent("LoanTypeComboBox",
				f);
	}

	public final void release() 
	{
		loanTypeCombo = null;
	}

	public final void handleAction(Event evt) 
	{
		try 
		{
			System.out.println(getClass().getName());
			String cmd = ((Component) evt.getSource()).getText2();
			if (cmd.equals(Commands.okAction)) 
			{
				// Submits the selected index as text, such as "2" for the third option, rather
				// than the item.
				AccountService.submitLoanType(loanTypeCombo.getSelectedOptionIndex() + "");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
