package unnamed;

public final class OperatorsForm extends Screen
{

    private ListForm list;

    public OperatorsForm()
    {
    }

    public final void initView(Form form)
    {
        try
        {
            // The list is looked up by name inside the given form. Any failure leaves list unset
            // and is only printed.
            list = (ListForm)AppContext.getForms().findForm("Operators-List", form);
            OperatorsModel operatorsmodel = new OperatorsModel();
            com.sun.lwuit.list.DefaultListModel a1 = new com.sun.lwuit.list.DefaultListModel(operatorsmodel.build(null, null));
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

    public final void handleAction(Event event)
    {
        try
        {
            String s = ((Component)event.getSource()).getText2();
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
