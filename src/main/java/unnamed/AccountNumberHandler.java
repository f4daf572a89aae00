/*
 * Checks that an account number was typed on the form, then asks the account service to fetch that
 * account's details. initView must run first, because it binds the text field by name and makes it
 * editable and enabled; release clears that reference again.
 */
package unnamed;

public final class AccountNumberHandler extends Screen
{

    private TextField accountNumberField;

    public  AccountNumberHandler() {
    }

    public final void initView(Form f) {
        accountNumberField = (TextField) AppContext.getForms().findByName("AccountNumberTextField", f);
        accountNumberField.setEditable(true);
        accountNumberField.setEnabled(true);
    }

    public final void release() {
        accountNumberField = null;
    }

    public final void onAction(Event evt) {
        try {
            String cmd = ((LocalizedItem) evt.getSource()).getCommandName();
            if (!cmd.equals(Commands.okAction)) {
                return;
            }
            // A null or empty field shows the error form and consumes the event. Any other text,
            // even spaces only, is passed unchanged to the service.
            if ((accountNumberField.getText() == null) || accountNumberField.getText().equals("")) {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
                        "error", "fill-dest-acount-number"));
                evt.consume();
            } else {
                AccountService.fetchAccountInfo(accountNumberField.getText());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
