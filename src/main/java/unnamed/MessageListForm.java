package unnamed;

import java.util.Vector;

public final class MessageListForm extends Screen
{

    ItemList list;

    public MessageListForm()
    {
    }

    public final void initView(Form form)
    {
        try
        {
            list = (ItemList)AppContext.getForms().findByName("Message-List", form);
            MessageStore messagestore = new MessageStore();
            Vector vector = messagestore.listMessages();
            com.sun.lwuit.list.DefaultListModel a1 = new com.sun.lwuit.list.DefaultListModel(vector);
            list.setModel(a1);
            // Item actions on the list are routed through MessageFormAction.
            list.addActionListener(new MessageFormAction(this));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void release()
    {
    }

    public final void onAction(Event event)
    {
        try
        {
            String s = ((LocalizedItem) event.getSource()).getCommandName();
            if(s.equals(Commands.selectAction))
            {
                // The selected item must be a Request. Select opens MESSAGE_FORM with it.
                Request request = (Request)list.getSelectedItem();
                AppContext.showFormWithData("MESSAGE_FORM", request);
                return;
            }
            if(s.equals(Commands.deleteAction))
            {
                Request request1 = (Request)list.getSelectedItem();
                MessageStore messagestore = new MessageStore();
                messagestore.deleteRecord(request1.getId());
                // After the delete, the model is rebuilt from a fresh store read so the list shows
                // only the remaining records.
                messagestore = new MessageStore();
                Vector vector = messagestore.listMessages();
                com.sun.lwuit.list.DefaultListModel a1 = new com.sun.lwuit.list.DefaultListModel(vector);
                list.setModel(a1);
                return;
            }
            if(s.equals(Commands.deleteAllAction))
            {
                list.getSelectedItem();
                MessageStore messagestore1 = new MessageStore();
                // The whole store is dropped, then the model is rebuilt from a new store instance.
                messagestore1.deleteStore();
                messagestore1 = new MessageStore();
                Vector vector1 = messagestore1.listMessages();
                com.sun.lwuit.list.DefaultListModel a2 = new com.sun.lwuit.list.DefaultListModel(vector1);
                list.setModel(a2);
            }
        }
        catch(Exception exception)
        {
            // Any failure, such as having no selection, is only printed.
            exception.printStackTrace();
        }
    }
}
