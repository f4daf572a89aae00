/*
 * Screen handler for a form with one card-number combo box. initView fills the combo with the
 * cards returned for the current store's id, and onAction selects the chosen card, for the OK
 * command only. Exceptions in either step are printed and swallowed.
 */
package unnamed;

import java.util.Vector;

public final class CardNumberFormHandler extends Screen
{

	private ArabicComboBox cardNumberCombo;

	@Override
	public void initView(Form owner)
	{
		try
		{
			cardNumberCombo = (ArabicComboBox) AppContext.getForms().findByName("CardNumComboBox", owner);
			CardStore store = new CardStore();
			Vector cards = store.queryByType(AppContext.getStore().getId());
			Event.fillComboBox(cardNumberCombo, cards);

		} catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	@Override
	public void release()
	{
		// Drops the widget reference, so initView must run again before onAction can use it.
		cardNumberCombo = null;
	}

	@Override
	public void onAction(Event event)
	{
		try
		{
			System.out.println(this.getClass().getName());
			LocalizedItem source = (LocalizedItem) event.getSource();
			String cmd = source.getCommandName();
			if (!cmd.equals(Commands.okAction))
			{
				return;
			}
			// An empty combo counts as no selection. The error form is shown and the event consumed
			// instead of selecting a card.
			if (cardNumberCombo.getItemCount() != 0)
			{
				// The selected item's text is passed on as the card number.
				AccountService.selectCard(cardNumberCombo.getSelectedItem().toString());
			} else
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-card-number"));
				event.consume();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
