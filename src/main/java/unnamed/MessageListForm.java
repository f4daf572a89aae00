/*
 * Screen that shows stored messages in the "Message-List" list and acts on the select, delete and
 * delete-all commands by command name. Select opens MESSAGE_FORM with the selected Request. Both
 * delete commands change the MessageStore and then rebuild the list model from a fresh read, so
 * the list shows what the store holds.
 */
package unnamed;

import java.util.Vector;

public final class MessageListForm extends Screen
{

    /**
     * Set by initView, and onAction uses it, so initView must run first.
     */
    ItemList list;

    public MessageListForm()
    {
    }

    public final void initView(Form form)
    {
        try
        {
            list = (ItemList)AppContext.getForms().findByName("Message-List", form);
            MessageStore store = new MessageStore();
            Vector messages = store.listMessages();
            com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel(messages);
            list.setModel(model);
            // Actions from the list itself go to MessageFormAction, not to this screen's onAction.
            list.addActionListener(new MessageFormAction(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void release()
    {
    }

    public final void onAction(Event event)
    {
        try
        {
            // The event source must be a LocalizedItem. Any other source throws
            // ClassCastException, which is caught and printed below.
            String command = ((LocalizedItem) event.getSource()).getCommandName();
            if(command.equals(Commands.selectAction))
            {
                Request request = (Request)list.getSelectedItem();
                AppContext.showFormWithData("MESSAGE_FORM", request);
                return;
            }
            if(command.equals(Commands.deleteAction))
            {
                Request request = (Request)list.getSelectedItem();
                MessageStore store = new MessageStore();
                // Uses the record-store key that listMessages put in the Request's id.
                store.deleteRecord(request.getId());
                store = new MessageStore();
                Vector messages = store.listMessages();
                com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel(messages);
                list.setModel(model);
                return;
            }
            if(command.equals(Commands.deleteAllAction))
            {
                // The selection is read but not used, since delete-all removes every message.
                list.getSelectedItem();
                MessageStore store = new MessageStore();
                store.deleteStore();
                store = new MessageStore();
                Vector messages = store.listMessages();
                com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel(messages);
                list.setModel(model);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
