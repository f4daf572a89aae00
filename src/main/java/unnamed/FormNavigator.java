package unnamed;

import java.util.Hashtable;

/**
 * Maps constant-style form keys to resource form names, builds the Screen for each form, and keeps
 * per-form data in formData between showFormWithData and form creation.
 */
public final class FormNavigator extends NavigatorBase {
    private Hashtable formData = new Hashtable();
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
     * The toolkit's label, combo box and form are replaced by the app's subclasses; any other
     * class falls back to the base factory.
     */
    protected final Component createInstance(String str, Class cls) {
        if (cls == BaseComponent.class) {
            return new TranslatedTextField();
        }
        if (cls == ComboBox.class) {
            return new ArabicComboBox();
        }
        if (cls == Form.class) {
            return new DataForm();
        }
        return super.createInstance(str, cls);
    }

    protected final Item createCommand(String str, Image icon, int i) {
        return new LocalizedItem(str, icon, i);
    }

    /**
     * Locks on the class object so pops and form creation do not interleave; the data for the
     * popped form is dropped so it is not reused.
     */
    public final void popForm() {
        synchronized (getClass()) {
            DataForm appForm = (DataForm) AppManager.getInstance().getCurrentForm();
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
    protected final void onFormEntered(Form form) {
        super.onFormEntered(form);
        DataForm appForm = (DataForm) form;
        Screen screen = appForm.getScreen();
        detachScreen(appForm.getName(), screen);
        // Data already stored under the name belongs to the next form of that name.
        if (appForm.getData() != null && !this.formData.containsKey(appForm.getName())) {
            this.formData.put(appForm.getName(), appForm.getData());
        }
        if (screen != null) {
            screen.release();
        }
    }

    /**
     * Stored data is taken once and removed, so later creations of the same form receive null
     * unless data is stored again. A name with no match gives a null screen; the resulting
     * exception is caught and printed, and the form has no screen, which popForm and
     * onFormEntered pass over.
     */
    protected final void createForm(Form form) {
        try {
            super.createForm(form);
            Object data = this.formData.get(form.getName());
            this.formData.remove(form.getName());
            String name = form.getName();
            // The casts to TypedItem, CardInfo, Request, DateFormatter, ContactRecord and
            // CaptionHolder assume whatever showFormWithData stored under that name is of that type.
            Screen screen = formName("LOGIN_FORM").equals(name) ? new LoginForm() : formName("QUICK_SETTING_FORM").equals(name) ? new QuickSettingForm() : formName("CHARGE_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("MAIN_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("BANK_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("CARD_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("CHECK_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("LOAN_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("INTERBANK_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("INFO_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("INBOX_MENU_FORM").equals(name) ? new MessageListForm() : formName("SETTING_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("SETTING_LOAN_FORM").equals(name) ? new LoanListForm() : formName("SETTING_CHARITY_FORM").equals(name) ? new CharityListForm() : formName("SETTING_MOBILE_FORM").equals(name) ? new OperatorsForm() : formName("ACCOUNT_DETAIL").equals(name) ? new AccountEditForm((TypedItem) data) : formName("CARD_DETAIL").equals(name) ? new CardDetailForm((CardInfo) data) : formName("REFCOD_LIST").equals(name) ? new RefCodeListForm() : formName("MY_ACCOUNT_LIST").equals(name) ? new AccountListForm() : formName("SETTING_ACCOUNT_MENU").equals(name) ? new GridMenuIcons() : formName("SETTING_CARD_MENU").equals(name) ? new GridMenuIcons() : formName("OTHERS_ACCOUNT_LIST").equals(name) ? new OthersAccountListForm() : formName("MY_CARD_LIST").equals(name) ? new OwnCardListForm() : formName("OTHERS_CARD_LIST").equals(name) ? new CardListScreen() : formName("GET_OTHERS_ACCOUNT").equals(name) ? new AccountNumberHandler() : formName("GET_OTHERS_CARD").equals(name) ? new GetOthersCardForm() : formName("CHANGE_PASSWORD_FORM").equals(name) ? new ChangePasswordForm() : formName("GET_CURRENCY_FORM").equals(name) ? new CurrencySelectionForm() : formName("BRANCH_INFO_FORM").equals(name) ? new SearchCriteriaForm() : formName("LOAN_INFO_FORM").equals(name) ? new LoanTypeHandler() : formName("GET_INTEREST_FORM").equals(name) ? new CashTypeHandler() : formName("MESSAGE_FORM").equals(name) ? new ServiceMenuHandler((Request) data) : formName("CARD_STATUS").equals(name) ? new CardNumberFormHandler() : formName("CARD_BLOCK").equals(name) ? new CardNumberForm() : formName("INTERBANK_FUND_TRANSFER_PAYA").equals(name) ? new PayaTransferForm() : formName("INTERBANK_FUND_TRANSFER_SATNA").equals(name) ? new SatnaTransferForm() : formName("INTERBANK_PURSUE_STATE_PAYA").equals(name) ? new RefNumberPrintForm() : formName("INTERBANK_PURSUE_STATE_SATNA").equals(name) ? new RefNumberQueryForm() : formName("INTERBANK_GET_SHEBA_NUM").equals(name) ? new AccountSearchScreen() : formName("CHECK_REGISTER").equals(name) ? new CheckPaymentForm() : formName("CHECK_STATUS").equals(name) ? new AccountFormController() : formName("CHECK_INTERBANK_REGISTER").equals(name) ? new CheckAccountHandler() : formName("LOAN_STATUS").equals(name) ? new LoanNumberForm() : formName("LOAN_DEBT_STATE").equals(name) ? new LoanDebtStateForm() : formName("LOAN_SETTLEMENT").equals(name) ? new LoanAccountFormHandler() : formName("LOAN_PAYMENT").equals(name) ? new LoanPaymentForm() : formName("BANK_BALANCE_FORM").equals(name) ? new BalanceForm() : formName("BANK_L3_FORM").equals(name) ? new DatedTransferForm() : formName("BANK_SEND_INVOICE_FORM").equals(name) ? new StatementForm() : formName("BANK_CHARITY_FORM").equals(name) ? new CharityPaymentForm() : formName("BANK_BILL_FORM").equals(name) ? new PaymentForm() : formName("BANK_CHARGE_FORM").equals(name) ? new CardPaymentHandler() : formName("BANK_CHARG_LIST").equals(name) ? new ChargesListForm() : formName("BANK_REF_CODE_FORM").equals(name) ? new SendTransferForm() : formName("BANK_FUND_TRANSFER_FORM").equals(name) ? new TransferForm() : formName("ERROR_MESSAGE_FORM").equals(name) ? new ErrorMessageForm((DateFormatter) data) : formName("CHARGE_DETAIL").equals(name) ? new ChargeDetailForm((ContactRecord) data) : formName("HELP_FORM").equals(name) ? new MainMenuScreen() : formName("BANK_TRANSFER_SHETAB").equals(name) ? new ShetabTransferForm() : formName("CHANGE_SECCOND_PASSWORD_FORM").equals(name) ? new PasswordChangeForm() : formName("EXIT_CONFIRMATION_FORM").equals(name) ? new ConfirmationForm() : formName("NEW_USER_LOGIN_FORM").equals(name) ? new AlreadyRegisteredForm((CaptionHolder) data) : null;
            attachScreen(form.getName(), screen);
            screen.initView(form);
            ((DataForm) form).setScreen(screen);
            ((DataForm) form).setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void onFormClosed(Form form) {
        super.onFormClosed(form);
        // A garbage collection is requested after every closed form.
        Runtime.getRuntime().gc();
    }

    public final Form showForm(String str, Item command) {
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
    public final Form showFormWithData(String name, Item command, Object data) {
        if (formName(name) != null) {
            name = formName(name);
        }
        if (data != null) {
            this.formData.put(name, data);
        }
        return showForm(name, command);
    }
}
