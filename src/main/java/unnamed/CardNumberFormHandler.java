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
			cardNumberCombo = (ArabicComboBox) AppContext.getForms().find("CardNumComboBox", owner);
			CardStore store = new CardStore();
			Vector vect = store.queryByType(AppContext.getStore().getId());
			Event.populate(cardNumberCombo, vect);

		} catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	@Override
	public void release()
	{
		cardNumberCombo = null;
	}

	@Override
	public void handleEvent(Event event)
	{
		try
		{
			System.out.println(this.getClass().getName());
			Component source = (Component) event.getSource();
			String handle = source.getText2();
			// Only the OK command is handled; any other event returns without being consumed.
			if (!handle.equals(Commands.okAction))
			{
				return;
			}
			// Index 0 counts as no selection. The error form is shown and the event consumed
			// instead of selecting a card.
			if (cardNumberCombo.getSelectedIndex() != 0)
			{
				AccountService.selectCard(cardNumberCombo.getSelectedItem().toString());
			} else
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new CardUtils("error", "fill-card-number"));
				event.consume();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
