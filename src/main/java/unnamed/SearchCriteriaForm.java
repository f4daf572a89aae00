/*
 * Collects a search code and a criterion choice and, on OK, passes them to
 * AccountService.searchAccounts. initView must bind both widgets before onAction runs. An empty
 * code shows the fill-code error and consumes the event instead of searching.
 */
package unnamed;

public final class SearchCriteriaForm extends Screen {
    private ComboBox searchCombo;
    private TextField codeField;

    @Override
    public final void initView(Form form) {
        this.searchCombo = (ComboBox) AppContext.getForms().findByName(
                "SearchCriteriaComboBox",
                form
        );

        this.codeField = (TextField) AppContext.getForms().findByName(
                "CodeTextField",
                form
        );
    }

    @Override
    public final void release() {
        this.codeField = null;
        this.searchCombo = null;
    }

    @Override
    public final void onAction(Event ev) {
        try {
            System.out.println(this.getClass().getName());

            final String cmd = ((LocalizedItem) ev.getSource()).getCommandName();

            // With index 0 selected and code "123", the call is searchAccounts("null", "123");
            // index 1 gives ("123", "null"); any other index sends "null" for both arguments.
            if (cmd.equals(Commands.okAction)) {
                if (this.codeField.getText() == null
                        || this.codeField.getText().equals("")) {
                    AppContext.showFormWithData(
                            "ERROR_MESSAGE_FORM",
                            new DateFormatter("error", "fill-code")
                    );

                    ev.consume();

                    return;
                }

                // Only the argument matching the selected criterion gets the
                // entered code; the other one is sent as the string "null".
                AccountService.searchAccounts(
                        (this.searchCombo.getSelectedIndex() == 1 ? this.codeField.getText() : "null"),
                        (this.searchCombo.getSelectedIndex() == 0 ? this.codeField.getText() : "null")
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
