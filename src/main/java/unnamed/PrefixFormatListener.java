/*
 * When the payment id field loses focus, fills the bill amount field from the id's leading digits
 * and sets billChecked on the shared PaymentForm.
 */
package unnamed;

final class PrefixFormatListener implements FocusHandler 
{

	private final PaymentForm form;

	PrefixFormatListener(PaymentForm form) 
	{
		this.form = form;
	}

	public final void onFocusGained(Component component) 
	{
		// ignore
	}

	public final void onFocusLost(Component component)
	{
		String paymentId = form.paymentIdField.getText();
		String amount = "";
		if(paymentId != null && paymentId.length() > 5 && paymentId.length() < 14) 
		{
			if(form.isValidBillNumber(paymentId.substring(0, paymentId.length() - 1)))
			{
				// For example, "12345678" is validated as "1234567", and if valid the amount
				// becomes "123000".
				amount = paymentId.substring(0, paymentId.length() - 5) + "000";
			}	
		}
		
		form.billChecked = !"".equals(amount);
		form.billAmountField.setText(amount);
	}
}
