package unnamed;

public final class ServiceMenuHandler extends Screen 
{
	
	private Request service;

    public ServiceMenuHandler(Request service) 
    {
    	this.service = service;
    }

    public final void initView(Form f) 
    {
        // setTitle receives the key itself, not its resolved text. A key with no localized text
        // falls back to "error".
        String title = "m" + service.getType();
        String resultStr = AppContext.getLocalizedText(title);
        if(resultStr == null || resultStr.equals(""))
        {
            title = "error";
        }
        f.setTitle(title);
        f.addComponent(MessageBuilder.createResponse(service));
    }

    public final void release()
    {
    	service = null;
    }

    public final void onAction(Event evt) 
    {
        try 
        {
            String cmd = ((LocalizedItem) evt.getSource()).getCommandName();
            // Delete removes the stored message with this service's id. Other commands are
            // ignored.
            if (cmd.equals(Commands.deleteAction))
            {
            	new MessageStore().deleteRecord(this.service.getId());
            }
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

}
