/*
 * Binds three password fields by name and, on the OK command, checks them in order before calling
 * AccountService.changeSecondPassword with the current and new passwords. Each failed check opens
 * ERROR_MESSAGE_FORM with its own message key and consumes the event; success leaves the event
 * unconsumed.
 */
package unnamed;

public final class PasswordChangeForm extends Screen{
    private TextField currentPasswordField;
    private TextField newPasswordField;
    private TextField retypePasswordField;

    /* (non-Javadoc)
     * @see Screen#initView(Form)
     */
    @Override
    public final void initView(Form form) 
    {

        // Unlike onAction there is no try block here, so a component of another type makes the
        // cast throw to the caller.
        this.currentPasswordField = (TextField) AppContext.getForms().findByName("CurrentPasswordTextField",form);
        this.newPasswordField = (TextField) AppContext.getForms().findByName("NewPasswordTextField",form);
        this.retypePasswordField = (TextField) AppContext.getForms().findByName("RetypePasswordTextField",form);

    }

    /* (non-Javadoc)
     * @see Screen#release()
     */
    @Override
    public final void release() 
    {
        this.currentPasswordField = null;
        this.newPasswordField = null;
        this.retypePasswordField = null;
    }

    /* (non-Javadoc)
     * @see Screen#onAction(Event)
     */
    @Override
    public final void onAction(Event event) 
    {
        try
        {
        	System.out.println(getClass().getName());
        	
    		
            // Commands other than OK return at once; a source that is not a LocalizedItem throws
            // ClassCastException, which the catch prints.
            if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) 
            {
                return;
            }

            if(this.currentPasswordField.getText() == null
                    || this.currentPasswordField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","fill-current-password"));
                event.consume();
            }
            else if(this.newPasswordField.getText() == null
                    || this.newPasswordField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","fill-new-password"));
                event.consume();
            }
            else if(this.retypePasswordField.getText() == null
                    || this.retypePasswordField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","retype-new-password"));
                event.consume();
            }
            else if(this.newPasswordField.getText().length() < 8)
            {
                // The length test runs only after all three fields are non-empty, and it counts
                // characters: "abc12345" (8) passes and "abc1234" (7) fails.
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","password-should-be-atleast-8-digit"));
                event.consume();
            }
            else if(this.retypePasswordField.getText().equals(this.newPasswordField.getText()))
            {

                // Reached only when the retyped text equals the new text exactly; any difference
                // falls to the mismatch error below.
                AccountService.changeSecondPassword(this.currentPasswordField.getText(), this.newPasswordField.getText());

            }
            else
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","new-passwords-are-not-equals"));
                event.consume();
            }
        }
        catch (Exception e)
        {
            // After release the fields are null, so a later onAction ends here with a printed
            // NullPointerException.
            e.printStackTrace();
        }
    }
}
