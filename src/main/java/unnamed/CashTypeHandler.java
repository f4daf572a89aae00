/*
 * Sends the chosen cash type to the account service when OK is pressed, mapping the combo's
 * selected index to a fixed type name.
 */
package unnamed;

import java.util.Vector;

public final class CashTypeHandler extends Screen 
{

	public CashTypeHandler() 
	{
	}

	private ArabicComboBox cashTypeCombo;
	private Vector cashTypeNames = new Vector();

	public final void initView(Form f) 
	{
		cashTypeCombo = (ArabicComboBox) AppContext.getForms().findByName("CashTypeComboBox",
				f);
		// The names line up with combo positions: index 0 maps to SPECIAL_LONG_ACCOUNT and index 6
		// to OTHERS. The combo's items must therefore follow this order.
		cashTypeNames.addElement("SPECIAL_LONG_ACCOUNT");
		cashTypeNames.addElement("SPECIAL_SHORT_ACCOUNT");
		cashTypeNames.addElement("ANDOKHTE_ACCOUNT");
		cashTypeNames.addElement("LONG_ACCOUNT");
		cashTypeNames.addElement("SHORT_ACCOUNT");
		cashTypeNames.addElement("PASANDAZ");
		cashTypeNames.addElement("OTHERS");			
	}

	public final void release() 
	{
		cashTypeCombo = null;
		cashTypeNames = null;
	}

	public final void onAction(Event evt) 
	{
		try 
		{
			System.out.println(getClass().getName());
			String cmd = ((LocalizedItem) evt.getSource()).getCommandName();
			if (cmd.equals(Commands.okAction)) 
			{
				// An index with no matching name makes elementAt throw, and the catch prints the
				// exception.
				AccountService.submitCashType(cashTypeNames.elementAt(cashTypeCombo.getSelectedIndex()) + "");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
