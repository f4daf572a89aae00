/*
 * Screen that fills "Operators-List" with the transactions from TransactionStore and calls
 * AccountService.reload on the reload command. release drops the list reference.
 */
package unnamed;

public final class OperatorsForm extends Screen
{

    private ItemList list;

    public OperatorsForm()
    {
    }

    public final void initView(Form form)
    {
        try
        {
            list = (ItemList)AppContext.getForms().findByName("Operators-List", form);
            TransactionStore store = new TransactionStore();
            // Null arguments are passed for both query parameters.
            com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel(store.queryTransactions(null, null));
            list.setModel(model);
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

    public final void onAction(Event event)
    {
        try
        {
            // Commands other than reload are ignored, and any error, including a source that is
            // not a LocalizedItem, is printed.
            String command = ((LocalizedItem) event.getSource()).getCommandName();
            if(command.equals(Commands.reloadAction))
            {
                AccountService.reload();
                return;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }
    }
}
