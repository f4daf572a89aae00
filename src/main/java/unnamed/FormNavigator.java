package unnamed;

import java.util.Hashtable;

/**
 * Maps constant-style form keys to resource form names, builds the Screen for each form, and keeps
 * per-form data in formData between showFormWithData and form creation.
 */
public final class FormNavigator extends NavigatorBase {
    private Hashtable formData = new Hashtable();
    private static Class biClass;
    private static Class ciClass;
    private static Class ghClass;
    private static Class gcClass;
    private static Class aaClass;
    private static Class dgClass;

    /**
     * Returns null for unknown keys; showForm then uses the key itself as the form name.
     */
    private static String formName(String str) {
        if (str.equals("LOGIN_FORM")) {
            return "LoginForm";
        }
        if (str.equals("QUICK_SETTING_FORM")) {
            return "QuickSettingForm";
        }
        if (str.equals("MAIN_MENU_FORM")) {
            return "GridMainMenu";
        }
        if (str.equals("BANK_MENU_FORM")) {
            return "GridBankMenu";
        }
        if (str.equals("CARD_MENU_FORM")) {
            return "GridCardMenu";
        }
        if (str.equals("CHECK_MENU_FORM")) {
            return "GridCheckMenu";
        }
        if (str.equals("LOAN_MENU_FORM")) {
            return "GridLoanMenu";
        }
        if (str.equals("INFO_MENU_FORM")) {
            return "GridInfoMenu";
        }
        if (str.equals("INTERBANK_MENU_FORM")) {
            return "GridInterbankMenu";
        }
        if (str.equals("INBOX_MENU_FORM")) {
            return "list-inbox";
        }
        if (str.equals("SETTING_CHARITY_FORM")) {
            return "list-charity";
        }
        if (str.equals("SETTING_LOAN_FORM")) {
            return "list-loans";
        }
        if (str.equals("SETTING_MOBILE_FORM")) {
            return "list-operators";
        }
        if (str.equals("SETTING_MENU_FORM")) {
            return "GridSettingMenu";
        }
        if (str.equals("SETTING_ACCOUNT_MENU")) {
            return "GridSettingAccountMenu";
        }
        if (str.equals("SETTING_CARD_MENU")) {
            return "GridSettingCardMenu";
        }
        if (str.equals("ACCOUNT_DETAIL")) {
            return "AccountDetail";
        }
        if (str.equals("CARD_DETAIL")) {
            return "CardDetail";
        }
        if (str.equals("REFCOD_LIST")) {
            return "list-refcodes";
        }
        if (str.equals("MY_ACCOUNT_LIST")) {
            return "list-own-accounts";
        }
        if (str.equals("MY_CARD_LIST")) {
            return "list-own-cards";
        }
        if (str.equals("OTHERS_ACCOUNT_LIST")) {
            return "list-others-accounts";
        }
        if (str.equals("OTHERS_CARD_LIST")) {
            return "list-others-cards";
        }
        if (str.equals("GET_OTHERS_ACCOUNT")) {
            return "GetOthersAccount";
        }
        if (str.equals("GET_OTHERS_CARD")) {
            return "GetOthersCard";
        }
        if (str.equals("CHANGE_PASSWORD_FORM")) {
            return "ChangePasswordForm";
        }
        if (str.equals("CHANGE_SECCOND_PASSWORD_FORM")) {
            return "ChangeSecondPassWord";
        }
        if (str.equals("GET_CURRENCY_FORM")) {
            return "GetCurrencyForm";
        }
        if (str.equals("BRANCH_INFO_FORM")) {
            return "BranchInfoForm";
        }
        if (str.equals("LOAN_INFO_FORM")) {
            return "LoanInfo";
        }
        if (str.equals("GET_INTEREST_FORM")) {
            return "GetInterestForm";
        }
        if (str.equals("MESSAGE_FORM")) {
            return "MessageForm";
        }
        if (str.equals("CARD_STATUS")) {
            return "card-status";
        }
        if (str.equals("CARD_BLOCK")) {
            return "card-block";
        }
        if (str.equals("INTERBANK_FUND_TRANSFER_PAYA")) {
            return "interbank-fund-transfer-paya";
        }
        if (str.equals("INTERBANK_FUND_TRANSFER_SATNA")) {
            return "interbank-fund-transfer-satna";
        }
        if (str.equals("INTERBANK_PURSUE_STATE_PAYA")) {
            return "interbank-persue-state-paya";
        }
        if (str.equals("INTERBANK_PURSUE_STATE_SATNA")) {
            return "interbank-persue-state-satna";
        }
        if (str.equals("INTERBANK_GET_SHEBA_NUM")) {
            return "interbank-get-sheba-num";
        }
        if (str.equals("CHECK_REGISTER")) {
            return "check-register";
        }
        if (str.equals("CHECK_STATUS")) {
            return "check-status";
        }
        if (str.equals("CHECK_INTERBANK_REGISTER")) {
            return "check-interbank-register";
        }
        if (str.equals("LOAN_STATUS")) {
            return "loan-status";
        }
        if (str.equals("LOAN_DEBT_STATE")) {
            return "loan-debt-state";
        }
        if (str.equals("LOAN_SETTLEMENT")) {
            return "loan-settlement";
        }
        if (str.equals("LOAN_PAYMENT")) {
            return "loan-payment";
        }
        if (str.equals("BANK_BALANCE_FORM")) {
            return "bank-balance";
        }
        if (str.equals("BANK_L3_FORM")) {
            return "bank-last-trs";
        }
        if (str.equals("BANK_SEND_INVOICE_FORM")) {
            return "bank-statement";
        }
        if (str.equals("BANK_CHARITY_FORM")) {
            return "bank-charity";
        }
        if (str.equals("BANK_BILL_FORM")) {
            return "bank-bill-payment";
        }
        if (str.equals("BANK_CHARGE_FORM")) {
            return "bank-charge";
        }
        if (str.equals("BANK_CHARG_LIST")) {
            return "list-charge";
        }
        if (str.equals("BANK_FUND_TRANSFER_FORM")) {
            return "bank-fund-transfer";
        }
        if (str.equals("ERROR_MESSAGE_FORM")) {
            return "ErrorMessageForm";
        }
        if (str.equals("HELP_FORM")) {
            return "help-form";
        }
        if (str.equals("CHARGE_MENU_FORM")) {
            return "GridChargeMenu";
        }
        if (str.equals("CHARGE_DETAIL")) {
            return "ChargeDetail";
        }
        if (str.equals("BANK_REF_CODE_FORM")) {
            return "bank-refcode";
        }
        if (str.equals("BANK_TRANSFER_SHETAB")) {
            return "bank-shetab";
        }
        if (str.equals("NEW_USER_LOGIN_FORM")) {
            return "NewUserLoginForm";
        }
        if (str.equals("EXIT_CONFIRMATION_FORM")) {
            return "exit-confirmation-form";
        }
        return null;
    }

    public FormNavigator(String str) {
        setResourceFile(str);
        // The main menu form is the home form.
        setHomeForm(formName("MAIN_MENU_FORM"));
    }

    /**
     * The classes are looked up by name once and cached in the static fields; any other class
     * falls back to the base factory.
     */
    protected final Widget createInstance(String str, Class cls) {
        if (cls.equals(biClass == null ? (biClass = classForName("bi")) : biClass)) {
            return new CustomView();
        }
        if (cls == (ciClass == null ? (ciClass = classForName("ci")) : ciClass)) {
            return new CustomButton();
        }
        if (cls == (ghClass == null ? (ghClass = classForName("gh")) : ghClass)) {
            return new CustomPanel();
        }
        if (cls == (gcClass == null ? (gcClass = classForName("gc")) : gcClass)) {
            return new AppForm();
        }
        if (cls == (aaClass == null ? (aaClass = classForName("aa")) : aaClass)) {
            return new CustomChoice();
        }
        if (cls == (dgClass == null ? (dgClass = classForName("dg")) : dgClass)) {
            return new CustomField();
        }
        return super.createInstance(str, cls);
    }

    protected final AppCommand createCommand(String str, Icon icon, int i) {
        return new Component(str, icon, i);
    }

    /**
     * Locks on the class object so pops and form creation do not interleave; the data for the
     * popped form is dropped so it is not reused.
     */
    public final void popForm() {
        synchronized (getClass()) {
            AppForm appForm = (AppForm) AppDisplay.getInstance().getCurrent();
            Screen screen = appForm.getScreen();
            detachScreen(appForm.getName(), screen);
            this.formData.remove(appForm.getName());
            super.popForm();
        }
    }

    /**
     * Data attached to the form being left is saved under its name, so createForm can restore it
     * when the form is built again.
     */
    protected final void onFormEntered(gc form) {
        super.onFormEntered(form);
        AppForm appForm = (AppForm) form;
        Screen screen = appForm.getScreen();
        detachScreen(appForm.getName(), screen);
        if (appForm.getData() != null) {
            this.formData.put(appForm.getName(), appForm.getData());
        }
        screen.onExit();
    }

    /**
     * Stored data is taken once and removed, so later creations of the same form receive null
     * unless data is stored again. A name with no match gives a null screen; the resulting
     * exception is caught and printed, and the form has no screen.
     */
    protected final void createForm(gc form) {
        try {
            super.createForm(form);
            Object data = this.formData.get(form.getName());
            this.formData.remove(form.getName());
            String name = form.getName();
            // The casts to AccountInfo, CardInfo, Request, DateFormatter, ChargeInfo and
            // NewUserData assume whatever showFormWithData stored under that name is of that type.
            Screen screen = formName("LOGIN_FORM").equals(name) ? new LoginForm() : formName("QUICK_SETTING_FORM").equals(name) ? new QuickSettingForm() : formName("CHARGE_MENU_FORM").equals(name) ? new GridMenuForm() : formName("MAIN_MENU_FORM").equals(name) ? new GridMenuForm() : formName("BANK_MENU_FORM").equals(name) ? new GridMenuForm() : formName("CARD_MENU_FORM").equals(name) ? new GridMenuForm() : formName("CHECK_MENU_FORM").equals(name) ? new GridMenuForm() : formName("LOAN_MENU_FORM").equals(name) ? new GridMenuForm() : formName("INTERBANK_MENU_FORM").equals(name) ? new GridMenuForm() : formName("INFO_MENU_FORM").equals(name) ? new GridMenuForm() : formName("INBOX_MENU_FORM").equals(name) ? new InboxListForm() : formName("SETTING_MENU_FORM").equals(name) ? new GridMenuForm() : formName("SETTING_LOAN_FORM").equals(name) ? new LoanListForm() : formName("SETTING_CHARITY_FORM").equals(name) ? new CharityListForm() : formName("SETTING_MOBILE_FORM").equals(name) ? new OperatorListForm() : formName("ACCOUNT_DETAIL").equals(name) ? new AccountEditForm((AccountInfo) data) : formName("CARD_DETAIL").equals(name) ? new CardDetailForm((CardInfo) data) : formName("REFCOD_LIST").equals(name) ? new RefCodeListForm() : formName("MY_ACCOUNT_LIST").equals(name) ? new AccountListForm() : formName("SETTING_ACCOUNT_MENU").equals(name) ? new GridMenuForm() : formName("SETTING_CARD_MENU").equals(name) ? new GridMenuForm() : formName("OTHERS_ACCOUNT_LIST").equals(name) ? new AccountListForm2() : formName("MY_CARD_LIST").equals(name) ? new OwnCardListForm() : formName("OTHERS_CARD_LIST").equals(name) ? new OthersCardListForm() : formName("GET_OTHERS_ACCOUNT").equals(name) ? new GetOthersAccountForm() : formName("GET_OTHERS_CARD").equals(name) ? new GetOthersCardForm() : formName("CHANGE_PASSWORD_FORM").equals(name) ? new ChangePasswordForm() : formName("GET_CURRENCY_FORM").equals(name) ? new CurrencySelectionForm() : formName("BRANCH_INFO_FORM").equals(name) ? new BranchInfoForm() : formName("LOAN_INFO_FORM").equals(name) ? new LoanInfoForm() : formName("GET_INTEREST_FORM").equals(name) ? new GetInterestForm() : formName("MESSAGE_FORM").equals(name) ? new MessageForm((Request) data) : formName("CARD_STATUS").equals(name) ? new CardStatusForm() : formName("CARD_BLOCK").equals(name) ? new CardNumberForm() : formName("INTERBANK_FUND_TRANSFER_PAYA").equals(name) ? new PayaTransferForm() : formName("INTERBANK_FUND_TRANSFER_SATNA").equals(name) ? new SatnaTransferForm() : formName("INTERBANK_PURSUE_STATE_PAYA").equals(name) ? new RefNumberPrintForm() : formName("INTERBANK_PURSUE_STATE_SATNA").equals(name) ? new RefNumberQueryForm() : formName("INTERBANK_GET_SHEBA_NUM").equals(name) ? new ShebaNumberForm() : formName("CHECK_REGISTER").equals(name) ? new CheckRegisterForm() : formName("CHECK_STATUS").equals(name) ? new CheckStatusForm() : formName("CHECK_INTERBANK_REGISTER").equals(name) ? new InterbankCheckRegisterForm() : formName("LOAN_STATUS").equals(name) ? new LoanStatusForm() : formName("LOAN_DEBT_STATE").equals(name) ? new LoanDebtStateForm() : formName("LOAN_SETTLEMENT").equals(name) ? new LoanSettlementForm() : formName("LOAN_PAYMENT").equals(name) ? new LoanPaymentForm() : formName("BANK_BALANCE_FORM").equals(name) ? new BalanceForm() : formName("BANK_L3_FORM").equals(name) ? new LastTransactionsForm() : formName("BANK_SEND_INVOICE_FORM").equals(name) ? new StatementForm() : formName("BANK_CHARITY_FORM").equals(name) ? new CharityPaymentForm() : formName("BANK_BILL_FORM").equals(name) ? new BillPaymentForm() : formName("BANK_CHARGE_FORM").equals(name) ? new ChargeForm() : formName("BANK_CHARG_LIST").equals(name) ? new ChargeListForm() : formName("BANK_REF_CODE_FORM").equals(name) ? new RefCodeForm() : formName("BANK_FUND_TRANSFER_FORM").equals(name) ? new FundTransferForm() : formName("ERROR_MESSAGE_FORM").equals(name) ? new ErrorMessageForm((DateFormatter) data) : formName("CHARGE_DETAIL").equals(name) ? new ChargeDetailForm((ChargeInfo) data) : formName("HELP_FORM").equals(name) ? new HelpForm() : formName("BANK_TRANSFER_SHETAB").equals(name) ? new ShetabTransferForm() : formName("CHANGE_SECCOND_PASSWORD_FORM").equals(name) ? new ChangeSecondPasswordForm() : formName("EXIT_CONFIRMATION_FORM").equals(name) ? new ExitConfirmationForm() : formName("NEW_USER_LOGIN_FORM").equals(name) ? new NewUserLoginForm((NewUserData) data) : null;
            attachScreen(form.getName(), screen);
            screen.onEnter(form);
            ((AppForm) form).setScreen(screen);
            ((AppForm) form).setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void onFormClosed(gc form) {
        super.onFormClosed(form);
        // A garbage collection is requested after every closed form.
        Runtime.getRuntime().gc();
    }

    public final gc showForm(String str, AppCommand command) {
        String name = formName(str);
        if (name == null) {
            name = str;
        }
        return super.showForm(name, command);
    }

    /**
     * Data is stored before showing because createForm reads it while the form is being built. A
     * null obj stores nothing, leaving any earlier entry in place.
     */
    public final gc showFormWithData(String str, AppCommand command, Object obj) {
        str = formName(str);
        if (obj != null) {
            this.formData.put(str, obj);
        }
        return showForm(str, null);
    }

    /**
     * A missing class becomes an Error, so it is not caught by callers' catch (Exception) blocks.
     */
    private static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
