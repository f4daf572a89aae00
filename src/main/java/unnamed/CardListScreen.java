package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists the others' cards the user keeps; each row is a Hashtable holding the CardInfo under "TitleLabel" and its
 * name under "DetailLabel".
 */
public final class CardListScreen extends Screen
{

    public CardListScreen()
    {
    }

    /**
     * Lookup or load failures are printed, leaving list without a new model.
     */
    public final void initView(Form form)
    {
        try
        {
            list = (ItemList) AppContext.getForms().findByName("Card-List", form);
            com.sun.lwuit.list.DefaultListModel listModel = buildCardItems(false);
            list.setModel(listModel);
        }
        catch(Exception e)
        {

            e.printStackTrace();
        }
    }

    public final void release()
    {
        list = null;
    }

    /**
     * Only the delete command is acted on. It needs initView first; otherwise the resulting
     * exception is caught and printed.
     */
    public final void onAction(Event event)
    {
        try
        {
            LocalizedItem source = (LocalizedItem) event.getSource();
            String actionName = source.getCommandName();
            if(actionName.equals(Commands.deleteAction))
            {
                CardStore store = new CardStore();
                Hashtable row = (Hashtable) list.getSelectedItem();
                // Reads back the key set in buildCardItems, so both places must use the same name.
                CardInfo selectedCard = (CardInfo)row.get("TitleLabel");
                store.deleteRecord(selectedCard.getRecordId());
                // The whole model is rebuilt from the store rather than one row being removed.
                com.sun.lwuit.list.DefaultListModel listModel = buildCardItems(false);
                list.setModel(listModel);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the others' cards kept by the profile AppContext.getStore().getId() (with own, its own
     * cards), using a fresh CardStore each call.
     */
    static com.sun.lwuit.list.DefaultListModel buildCardItems(boolean own)
        throws UnsupportedEncodingException
    {
        com.sun.lwuit.list.DefaultListModel cardItems = new com.sun.lwuit.list.DefaultListModel();
        CardStore store = new CardStore();
        Vector cards = own ? store.queryByType(AppContext.getStore().getId()) : store.queryOthers(AppContext.getStore().getId());
        for(int index = 0; index < cards.size(); index++)
        {
            Hashtable row = new Hashtable();
            row.put("TitleLabel", (CardInfo)cards.elementAt(index));
            row.put("DetailLabel", ((CardInfo)cards.elementAt(index)).getName());
            cardItems.addItem(row);
        }

        return cardItems;
    }

    private ItemList list;
}
