package unnamed;

/**
 * Form that shows an account and saves a new name for it.
 */
public final class AccountEditForm extends Screen {
    
    private AccountDetails account;
    private TextField accountNameField;
    private TextField accountNumberField;
    private TextField accountTypeField;

    public AccountEditForm(AccountDetails account) {
        this.account = account;
    }

    public void initForm(Form form) {
        accountNameField = (TextField) AppContext.getForms().find("AccountNameTextField", form);
        accountNumberField = (TextField) AppContext.getForms().find("AccountNumTextField", form);
        accountTypeField = (TextField) AppContext.getForms().find("AccountTypeTextField", form);

        accountNameField.setText(account.getName());
        accountNumberField.setText(account.getNumber());
        accountTypeField.setText(account.getType());

        // Only the name field stays usable; the number is disabled, and the type is neither
        // editable nor enabled.
        accountNameField.setEditable(false);
        accountNumberField.setEnabled(false);
        accountTypeField.setEditable(false);
        accountTypeField.setEnabled(false);
    }

    public void releaseForm() {
        accountNameField = null;
        accountNumberField = null;
        accountTypeField = null;
        account = null;
    }

    public void handleCommand(Event event) {
        try{
            Component component = (Component)event.getSource();
            String cmd = component.getCommandName();

            if(!cmd.equals(Commands.SUBMIT)){
                return;
            }


            // A null or empty name shows an error and consumes the event, and nothing is saved.
            if((accountNameField.getText()!=null) && (!accountNameField.getText().equals(""))){
                account.setName(accountNameField.getText());

                // A non-zero status is treated as an account already stored, so it is updated.
                // Status 0 adds a new account using the entered name.
                if(account.getStatus()!=0)
                    new AccountStore().update(account);
                else                
                    new AccountStore().add(account.getBranch(),account.getType(),account.getNumber(),accountNameField.getText(),account.getCurrency(),account.getLimit());
                
            }else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-acc-name"));
 		    event.consume();
            }      
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

}
