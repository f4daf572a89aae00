package unnamed;

import java.util.Vector;

/**
 * Controller for the account form, reading its combos and submitting a request.
 */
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
        try {
            // Each name must match a component of the cast type. A mismatch throws
            // ClassCastException, and the catch below then leaves the later fields unset.
            accountNumCombo = (ArabicComboBox) AppContext.getForms().getComponent("AccountNumComboBox", screen);
            checkTextField = (TextField) AppContext.getForms().getComponent("CheckTextField", screen);
            fYearCombo = (ArabicComboBox) AppContext.getForms().getComponent("FYearComboBox", screen);
            tYearCombo = (ArabicComboBox) AppContext.getForms().getComponent("TYearComboBox", screen);
            fMonthCombo = (ArabicComboBox) AppContext.getForms().getComponent("FMonthComboBox", screen);
            tMonthCombo = (ArabicComboBox) AppContext.getForms().getComponent("TMonthComboBox", screen);
            fDayCombo = (ArabicComboBox) AppContext.getForms().getComponent("FDayComboBox", screen);
            tDayCombo = (ArabicComboBox) AppContext.getForms().getComponent("TDayComboBox", screen);
            AccountStore as = new AccountStore();
            // insertRecords writes each record as a new row and returns the new ids, and these
            // fill the account combo.
            Vector accounts = as.insertRecords(AppContext.getStore().getRecords());
            Event.populateCombo(accountNumCombo, accounts);
            Event.populateDateCombos(fYearCombo, fMonthCombo, fDayCombo);
            Event.populateDateCombos(tYearCombo, tMonthCombo, tDayCombo);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }

    /**
     * Drops every component reference taken in initView.
     */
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

    public void submit(Event evt) {
        try {

            System.out.println(AccountFormController.class.getName());
            String action = ((Component2) evt.getItem()).getText2();

            // Only the ok action is handled, and anything else is ignored without consuming the
            // event.
            if (!action.equals(Commands.okAction)) {

                return;
            }
            // Index 0 counts as no account chosen. Consuming the event stops further handling in
            // ActionTask.
            if (accountNumCombo.getSelectedIndex() == 0) {

                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-account-number"));
                evt.consume();
                return;
            }
            String checkNum = checkTextField.getText();
            // An empty check number is sent as the text "null".
            if (checkNum == null || checkNum.equals("")) {
                checkNum = "null";
            }
            // Dates are sent as year/month/day joined with '/'.
            AccountService.submitRequest( accountNumCombo.getSelectedItem().toString(),checkNum,fYearCombo.getSelectedItem()+"/"+fMonthCombo.getSelectedItem()+"/"+fDayCombo.getSelectedItem(),tYearCombo.getSelectedItem()+"/"+tMonthCombo.getSelectedItem()+"/"+tDayCombo.getSelectedItem());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
