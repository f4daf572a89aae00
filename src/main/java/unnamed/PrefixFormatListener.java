package unnamed;

final class PrefixFormatListener implements FocusHandler 
{

	private final PaymentForm form;

	PrefixFormatListener(PaymentForm form) 
	{
		this.form = form;
	}

	public final void onFocusGained(Component data) 
	{
		// ignore
	}

	/**
	 * For ids of 6 to 13 characters whose part before the last character is a valid bill number,
	 * the amount becomes the id minus its last five characters plus "000". For example, "1234567"
	 * gives "12000". Otherwise the amount is cleared.
	 */
	public final void onFocusLost(Component data)
	{
		String value = form.paymentIdField.getText();
		String valueStr = "";
		if(value != null && value.length() > 5 && value.length() < 14) 
		{
			if(form.isValidBillNumber(value.substring(0, value.length() - 1)))
			{
				valueStr = value.substring(0, value.length() - 5) + "000";
			}	
		}
		
		form.billChecked = !"".equals(valueStr);
		form.billAmountField.setText(valueStr);
	}
}
