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
            // The list is looked up by name inside the given form. Any failure leaves list unset
            // and is only printed.
            list = (ItemList)AppContext.getForms().findByName("Operators-List", form);
            TransactionStore operatorsmodel = new TransactionStore();
            com.sun.lwuit.list.DefaultListModel a1 = new com.sun.lwuit.list.DefaultListModel(operatorsmodel.queryTransactions(null, null));
            list.setModel(a1);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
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
            String s = ((LocalizedItem) event.getSource()).getCommandName();
            // Only the reload command is acted on. Any other command text falls through with no
            // effect.
            if(s.equals(Commands.reloadAction))
            {
                AccountService.reload();
                return;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
    }
}
