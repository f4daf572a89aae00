package unnamed;

final class BranchLookupListener implements FocusHandler 
{

	private final PaymentForm form;

	BranchLookupListener(PaymentForm form) 
	{
		this.form = form;
	}

	public final void onFocusGained(Component data) 
	{
		// ignore
	}

	public final void onFocusLost(Component data) 
	{
		String value = form.billIdField.getText();
		String branch = "";
		if(value != null && value.length() > 5 && value.length() < 14) 
		{
			// "b" plus the second-to-last character is the key for the localized branch text. An
			// invalid bill number clears the field, and billVerified follows.
			branch = "b" + value.charAt(value.length() - 2);
			if(branch != null && form.isValidBillNumber(value)) 
			{					
				branch = AppContext.getLocalizedText(branch);	
			}
			else 
			{
				branch = "";
			}
		}
		
		form.billVerified = !"".equals(branch);
		form.billTypeField.setText(branch);
	}
}
