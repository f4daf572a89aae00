/*
 * Shows a stored request. initView sets the form title to the key "m" plus the request type, or to
 * "error" when that key has no localized text, and adds a component built from the request. The
 * delete command removes the request's record from the message store.
 */
package unnamed;

public final class ServiceMenuHandler extends Screen 
{
	
	private Request service;

    public ServiceMenuHandler(Request service) 
    {
    	this.service = service;
    }

    public final void initView(Form form) 
    {
        String title = "m" + service.getType();
        String text = AppContext.getLocalizedText(title);
        if(text == null || text.equals(""))
        {
            title = "error";
        }
        form.setTitle(title);
        form.addComponent(MessageBuilder.createResponse(service));
    }

    public final void release()
    {
    	service = null;
    }

    public final void onAction(Event event) 
    {
        try 
        {
            String cmd = ((LocalizedItem) event.getSource()).getCommandName();
            if (cmd.equals(Commands.deleteAction))
            {
            	// After release, service is null, so a delete here throws and the catch prints it.
            	new MessageStore().deleteRecord(this.service.getId());
            }
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

}
