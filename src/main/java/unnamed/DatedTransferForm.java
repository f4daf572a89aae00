/*
 * Builds a dated transfer screen. initView binds the form's named combo boxes, fills the account
 * list and the three date combos, and attaches a listener to the source-type combo that receives
 * both the account and card lists. On the OK command, onAction checks that there is an account. It
 * then sends the chosen account and a year/month/day string either to a scheduled or to an
 * immediate transfer, chosen by the source-type index. release drops all five component
 * references, so initView must run again before the screen is used.
 */
package unnamed;

import java.util.Vector;

public final class DatedTransferForm extends Screen 
{
	ArabicComboBox sourceTypeComboBox;
	ArabicComboBox accountsComboBox;

	private ArabicComboBox yearComboBox, monthComboBox, dayComboBox;
	
	public final void initView(Form form) 
	{
		// Any failure while binding or loading is swallowed, leaving the later fields unset.
		try
		{
			sourceTypeComboBox = (ArabicComboBox) AppContext.getForms().findByName("SourceTypeComboBox",form);
			accountsComboBox = (ArabicComboBox) AppContext.getForms().findByName("accountsComboBox",form);
			
			yearComboBox = (ArabicComboBox) AppContext.getForms().findByName("YearComboBox",form);
			monthComboBox = (ArabicComboBox) AppContext.getForms().findByName("MonthComboBox",form);
			dayComboBox = (ArabicComboBox) AppContext.getForms().findByName("DayComboBox",form);

			// Starts on the first source type, which onAction treats as the scheduled case.
			sourceTypeComboBox.setSelectedIndex(0);

			AccountStore  accountStore = new AccountStore ();
			CardStore  cardStore = new CardStore();

			// Both queries use the current store's id; the card list is shown in no combo here and
			// goes only to the listener.
			Vector accountsList =accountStore.findById(AppContext.getStore().getId());
			Vector cardList =cardStore.queryByType(AppContext.getStore().getId());
			
			Event.fillComboBox(accountsComboBox,accountsList);
			sourceTypeComboBox.addActionListener(new ConditionalListAction(this, accountsList, cardList));				

			Event.fillDateCombos(yearComboBox,monthComboBox,dayComboBox);
		}catch (Exception ex) {}
	}
		
	public final void release() 
	{
		sourceTypeComboBox = null;
		accountsComboBox = null;
		
		yearComboBox = null;
		monthComboBox = null;
		dayComboBox = null;
	}
	
	public final void onAction(Event event) 
	{
		try
		{
			String cmd = ((LocalizedItem) event.getSource()).getCommandName();
			// Commands other than OK pass through without being consumed.
			if(!cmd.equals(Commands.okAction))
				return;

			// With no accounts, an error form is shown, the event is consumed and no transfer is
			// sent.
			if(accountsComboBox.getItemCount() == 0)
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-source-acount"));
				event.consume();
				return;
			}

			// Index 0 schedules a transfer for the chosen date, and any other index calls
			// transferNow with the same date string; that string joins the selected year, month
			// and day items with "/".
			if(sourceTypeComboBox.getSelectedIndex() == 0)
			{
				AccountService.scheduleTransfer(
						accountsComboBox.getSelectedItem().toString(),
						yearComboBox.getSelectedItem() + "/" + monthComboBox.getSelectedItem()+ "/" + dayComboBox.getSelectedItem()
					);
			}else{
				AccountService.transferNow( 
						accountsComboBox.getSelectedItem().toString(),
						yearComboBox.getSelectedItem() + "/" + monthComboBox.getSelectedItem()+ "/" + dayComboBox.getSelectedItem()
					);
			}
			
			return;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
