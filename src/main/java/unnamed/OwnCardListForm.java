package unnamed;

import java.util.Hashtable;

/**
 * MY_CARD_LIST: the user's own cards; each row holds the CardInfo under "TitleLabel" and its number
 * under "DetailLabel". Selecting a row opens CARD_DETAIL (CardDetailAction); delete removes it.
 */
public final class OwnCardListForm extends Screen {
	ItemList list;

	public final void initView(Form form) {
		try {
			list = (ItemList) AppContext.getForms().findByName("Card-List", form);
			list.setModel(CardListScreen.buildCardItems(true));
			list.addActionListener(new CardDetailAction(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void release() {
		list = null;
	}

	public final void onAction(Event event) {
		try {
			String cmd = ((LocalizedItem) event.getSource()).getCommandName();
			if (cmd.equals(Commands.selectAction)) {
				// The select command opens the detail through a new CardDetailAction, the same
				// kind of action the list listener uses.
				new CardDetailAction(this).onAction(event);
			} else if (cmd.equals(Commands.deleteAction)) {
				// Rows keep the CardInfo under "TitleLabel"; its record id names the entry to
				// delete.
				CardInfo card = (CardInfo) ((Hashtable) list.getSelectedItem()).get("TitleLabel");
				// The card is deleted before the model is rebuilt, so the reloaded list no longer
				// shows it.
				new CardStore().deleteRecord(card.getRecordId());
				list.setModel(CardListScreen.buildCardItems(true));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
