/*
 * Binds the account, check-number and from/to date components of a form, fills the combos from the
 * record store and the date helper, and on the OK command submits one request built from the
 * selections. initView must run before onAction, because onAction reads the fields it sets. After
 * release clears them, onAction fails inside its try and only prints the trace.
 */
package unnamed;

import java.util.Vector;

public final class AccountFormController extends Screen {

    private ArabicComboBox accountNumCombo;
    private TextField checkTextField;
    private ArabicComboBox fYearCombo;
    private ArabicComboBox tYearCombo;
    private ArabicComboBox fMonthCombo;
    private ArabicComboBox tMonthCombo;
    private ArabicComboBox fDayCombo;
    private ArabicComboBox tDayCombo;

    public AccountFormController() {
    }

    public void initView(Form screen) {
        // Any exception here is only printed, such as a ClassCastException when a named component
        // has another type, and fields not yet assigned stay null.
        try {
            accountNumCombo = (ArabicComboBox) AppContext.getForms().findByName("AccountNumComboBox", screen);
            checkTextField = (TextField) AppContext.getForms().findByName("CheckTextField", screen);
            fYearCombo = (ArabicComboBox) AppContext.getForms().findByName("FYearComboBox", screen);
            tYearCombo = (ArabicComboBox) AppContext.getForms().findByName("TYearComboBox", screen);
            fMonthCombo = (ArabicComboBox) AppContext.getForms().findByName("FMonthComboBox", screen);
            tMonthCombo = (ArabicComboBox) AppContext.getForms().findByName("TMonthComboBox", screen);
            fDayCombo = (ArabicComboBox) AppContext.getForms().findByName("FDayComboBox", screen);
            tDayCombo = (ArabicComboBox) AppContext.getForms().findByName("TDayComboBox", screen);
            AccountStore accountStore = new AccountStore();
            // The profile's own accounts fill the account combo.
            Vector accounts = accountStore.findById(AppContext.getStore().getId());
            Event.fillComboBox(accountNumCombo, accounts);
            // The from-date and to-date combo triples are filled by the same helper, so both offer
            // the same choices.
            Event.fillDateCombos(fYearCombo, fMonthCombo, fDayCombo);
            Event.fillDateCombos(tYearCombo, tMonthCombo, tDayCombo);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }

    public void release() {

        accountNumCombo = null;
        checkTextField = null;
        fYearCombo = null;
        fMonthCombo = null;
        fDayCombo = null;
        tYearCombo = null;
        tMonthCombo = null;
        tDayCombo = null;

    }

    public void onAction(Event evt) {
        try {

            System.out.println(AccountFormController.class.getName());
            String action = ((LocalizedItem) evt.getSource()).getCommandName();

            // Commands other than OK return without consuming the event, so further handling
            // continues.
            if (!action.equals(Commands.okAction)) {

                return;
            }
            // An empty combo means no account to choose. Consuming the event stops further
            // handling in ActionTask.
            if (accountNumCombo.getItemCount() == 0) {

                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-account-number"));
                evt.consume();
                return;
            }
            // An empty or missing check number is sent as the four-character text "null", not as
            // an empty string.
            String checkNum = checkTextField.getText();
            if (checkNum == null || checkNum.equals("")) {
                checkNum = "null";
            }
            // Each date is built as year/month/day from the selected items. For example, 1402, 5
            // and 9 give "1402/5/9", and a null date selection becomes "null" in that part through
            // string concatenation.
            AccountService.submitRequest( accountNumCombo.getSelectedItem().toString(),checkNum,fYearCombo.getSelectedItem()+"/"+fMonthCombo.getSelectedItem()+"/"+fDayCombo.getSelectedItem(),tYearCombo.getSelectedItem()+"/"+tMonthCombo.getSelectedItem()+"/"+tDayCombo.getSelectedItem());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
