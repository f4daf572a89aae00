/*
 * Edit screen for one TypedItem account. initView finds three text fields in the given form, fills
 * them with the item's name, title and description, and locks the last two so only the name can
 * change. On the ok command, a non-empty name is written to the item and saved through
 * AccountStore. An empty name or any exception shows ERROR_MESSAGE_FORM instead. initView must run
 * before onAction, and release drops every reference, so neither may be called after it.
 */
package unnamed;

public final class AccountEditForm extends Screen {
    
    private TypedItem account;
    private TextField accountNameField;
    private TextField accountNumberField;
    private TextField accountTypeField;

    public AccountEditForm(TypedItem account) {
        this.account = account;
    }

    public void initView(Form form) {
        accountNameField = (TextField) AppContext.getForms().findByName("AccountNameTextField", form);
        accountNumberField = (TextField) AppContext.getForms().findByName("AccountNumTextField", form);
        accountTypeField = (TextField) AppContext.getForms().findByName("AccountTypeTextField", form);

        // The title goes to the number field and the description to the type field.
        accountNameField.setText(account.getName());
        accountNumberField.setText(account.getTitle());
        accountTypeField.setText(account.getDescription());

        accountNumberField.setEditable(false);
        accountNumberField.setEnabled(false);
        accountTypeField.setEditable(false);
        accountTypeField.setEnabled(false);
    }

    public void release() {
        accountNameField = null;
        accountNumberField = null;
        accountTypeField = null;
        account = null;
    }

    public void onAction(Event event) {
        try{
            LocalizedItem component = (LocalizedItem) event.getSource();
            String cmd = component.getCommandName();

            // Any command other than ok leaves the fields and the store untouched.
            if(!cmd.equals(Commands.okAction)){
                return;
            }


            // A null or empty name saves nothing; the error form is shown and the event is marked
            // consumed.
            if((accountNameField.getText()!=null) && (!accountNameField.getText().equals(""))){
                account.setName(accountNameField.getText());

                // A non-zero id is an account already stored, so it is updated.
                // Id 0 adds a new account using the entered name.
                if(account.getId()!=0)
                    new AccountStore().updateRecord(account);
                else                
                    new AccountStore().addRecord(account.getType(),account.getDescription(),account.getTitle(),accountNameField.getText(),account.isVisible(),account.getCode());
                
            }else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-acc-name"));
 		    event.consume();
            }      
        }catch(Exception e){
            e.printStackTrace();
            AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "save-failed"));
            event.consume();
        }
    }

}
