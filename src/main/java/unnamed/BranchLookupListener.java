/*
 * When the bill id field loses focus, builds a localized branch label from the id's second-to-last
 * character and records on the shared PaymentForm whether a label was found.
 */
package unnamed;

final class BranchLookupListener implements FocusHandler 
{

	private final PaymentForm form;

	BranchLookupListener(PaymentForm form) 
	{
		this.form = form;
	}

	public final void onFocusGained(Component component) 
	{
		// ignore
	}

	public final void onFocusLost(Component component) 
	{
		String billId = form.billIdField.getText();
		String branch = "";
		if(billId != null && billId.length() > 5 && billId.length() < 14) 
		{
			// For example, "1234567" (length 7) gives the key "b6". Only ids of length 6 to 13 are
			// tried, and the key is localized only when isValidBillNumber accepts the whole id.
			branch = "b" + billId.charAt(billId.length() - 2);
			if(branch != null && form.isValidBillNumber(billId)) 
			{					
				branch = AppContext.getLocalizedText(branch);	
			}
			else 
			{
				branch = "";
			}
		}
		
		// billVerified is false only when branch is still empty.
		form.billVerified = !"".equals(branch);
		form.billTypeField.setText(branch);
	}
}
