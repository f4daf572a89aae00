/*
 * Translates symbolic form keys into resource form names and builds the screen object that drives
 * each form as it is created. showForm and showFormWithData resolve a key through formName, and
 * showFormWithData also parks an object in formData under the resolved name. createForm takes that
 * object once, hands it to the screens whose constructors need it, and records screen and data on
 * the DataForm. onFormEntered and popForm detach the screen registered under the form's name;
 * onFormEntered keeps the form's data, while popForm discards it.
 */
package unnamed;

import java.util.Hashtable;

public final class FormNavigator extends NavigatorBase {
    /**
     * Resolved form name to payload. showFormWithData writes it, createForm reads and removes it,
     * onFormEntered writes it back, and popForm removes it. Being a Hashtable, it cannot hold a
     * null key or value.
     */
    private Hashtable formData = new Hashtable();
    /**
     * Scans the keys in order with equals, one comparison per key until a match. For example,
     * "BANK_L3_FORM" gives "bank-last-trs" and "INBOX_MENU_FORM" gives "list-inbox". A null key
     * throws NullPointerException at the first comparison.
     */
    private static String formName(String key) {
        if (key.equals("LOGIN_FORM")) {
            return "LoginForm";
        }
        if (key.equals("QUICK_SETTING_FORM")) {
            return "QuickSettingForm";
        }
        if (key.equals("MAIN_MENU_FORM")) {
            return "GridMainMenu";
        }
        if (key.equals("BANK_MENU_FORM")) {
            return "GridBankMenu";
        }
        if (key.equals("CARD_MENU_FORM")) {
            return "GridCardMenu";
        }
        if (key.equals("CHECK_MENU_FORM")) {
            return "GridCheckMenu";
        }
        if (key.equals("LOAN_MENU_FORM")) {
            return "GridLoanMenu";
        }
        if (key.equals("INFO_MENU_FORM")) {
            return "GridInfoMenu";
        }
        if (key.equals("INTERBANK_MENU_FORM")) {
            return "GridInterbankMenu";
        }
        if (key.equals("INBOX_MENU_FORM")) {
            return "list-inbox";
        }
        if (key.equals("SETTING_CHARITY_FORM")) {
            return "list-charity";
        }
        if (key.equals("SETTING_LOAN_FORM")) {
            return "list-loans";
        }
        if (key.equals("SETTING_MOBILE_FORM")) {
            return "list-operators";
        }
        if (key.equals("SETTING_MENU_FORM")) {
            return "GridSettingMenu";
        }
        if (key.equals("SETTING_ACCOUNT_MENU")) {
            return "GridSettingAccountMenu";
        }
        if (key.equals("SETTING_CARD_MENU")) {
            return "GridSettingCardMenu";
        }
        if (key.equals("ACCOUNT_DETAIL")) {
            return "AccountDetail";
        }
        if (key.equals("CARD_DETAIL")) {
            return "CardDetail";
        }
        if (key.equals("REFCOD_LIST")) {
            return "list-refcodes";
        }
        if (key.equals("MY_ACCOUNT_LIST")) {
            return "list-own-accounts";
        }
        if (key.equals("MY_CARD_LIST")) {
            return "list-own-cards";
        }
        if (key.equals("OTHERS_ACCOUNT_LIST")) {
            return "list-others-accounts";
        }
        if (key.equals("OTHERS_CARD_LIST")) {
            return "list-others-cards";
        }
        if (key.equals("GET_OTHERS_ACCOUNT")) {
            return "GetOthersAccount";
        }
        if (key.equals("GET_OTHERS_CARD")) {
            return "GetOthersCard";
        }
        if (key.equals("CHANGE_PASSWORD_FORM")) {
            return "ChangePasswordForm";
        }
        if (key.equals("CHANGE_SECCOND_PASSWORD_FORM")) {
            return "ChangeSecondPassWord";
        }
        if (key.equals("GET_CURRENCY_FORM")) {
            return "GetCurrencyForm";
        }
        if (key.equals("BRANCH_INFO_FORM")) {
            return "BranchInfoForm";
        }
        if (key.equals("LOAN_INFO_FORM")) {
            return "LoanInfo";
        }
        if (key.equals("GET_INTEREST_FORM")) {
            return "GetInterestForm";
        }
        if (key.equals("MESSAGE_FORM")) {
            return "MessageForm";
        }
        if (key.equals("CARD_STATUS")) {
            return "card-status";
        }
        if (key.equals("CARD_BLOCK")) {
            return "card-block";
        }
        if (key.equals("INTERBANK_FUND_TRANSFER_PAYA")) {
            return "interbank-fund-transfer-paya";
        }
        if (key.equals("INTERBANK_FUND_TRANSFER_SATNA")) {
            return "interbank-fund-transfer-satna";
        }
        if (key.equals("INTERBANK_PURSUE_STATE_PAYA")) {
            return "interbank-persue-state-paya";
        }
        if (key.equals("INTERBANK_PURSUE_STATE_SATNA")) {
            return "interbank-persue-state-satna";
        }
        if (key.equals("INTERBANK_GET_SHEBA_NUM")) {
            return "interbank-get-sheba-num";
        }
        if (key.equals("CHECK_REGISTER")) {
            return "check-register";
        }
        if (key.equals("CHECK_STATUS")) {
            return "check-status";
        }
        if (key.equals("CHECK_INTERBANK_REGISTER")) {
            return "check-interbank-register";
        }
        if (key.equals("LOAN_STATUS")) {
            return "loan-status";
        }
        if (key.equals("LOAN_DEBT_STATE")) {
            return "loan-debt-state";
        }
        if (key.equals("LOAN_SETTLEMENT")) {
            return "loan-settlement";
        }
        if (key.equals("LOAN_PAYMENT")) {
            return "loan-payment";
        }
        if (key.equals("BANK_BALANCE_FORM")) {
            return "bank-balance";
        }
        if (key.equals("BANK_L3_FORM")) {
            return "bank-last-trs";
        }
        if (key.equals("BANK_SEND_INVOICE_FORM")) {
            return "bank-statement";
        }
        if (key.equals("BANK_CHARITY_FORM")) {
            return "bank-charity";
        }
        if (key.equals("BANK_BILL_FORM")) {
            return "bank-bill-payment";
        }
        if (key.equals("BANK_CHARGE_FORM")) {
            return "bank-charge";
        }
        if (key.equals("BANK_CHARG_LIST")) {
            return "list-charge";
        }
        if (key.equals("BANK_FUND_TRANSFER_FORM")) {
            return "bank-fund-transfer";
        }
        if (key.equals("ERROR_MESSAGE_FORM")) {
            return "ErrorMessageForm";
        }
        if (key.equals("HELP_FORM")) {
            return "help-form";
        }
        if (key.equals("CHARGE_MENU_FORM")) {
            return "GridChargeMenu";
        }
        if (key.equals("CHARGE_DETAIL")) {
            return "ChargeDetail";
        }
        if (key.equals("BANK_REF_CODE_FORM")) {
            return "bank-refcode";
        }
        if (key.equals("BANK_TRANSFER_SHETAB")) {
            return "bank-shetab";
        }
        if (key.equals("NEW_USER_LOGIN_FORM")) {
            return "NewUserLoginForm";
        }
        if (key.equals("EXIT_CONFIRMATION_FORM")) {
            return "exit-confirmation-form";
        }
        // Unknown keys give null. showForm then uses the key itself as the name, and createForm's
        // chain finds no screen for it.
        return null;
    }

    /**
     * The home form is given as the resolved name "GridMainMenu", not the key, because the base
     * navigator works with resource names.
     */
    public FormNavigator(String path) {
        setResourceFile(path);
        setHomeForm(formName("MAIN_MENU_FORM"));
    }

    /**
     * The toolkit's label, combo box and form are replaced by the app's subclasses; any other
     * class falls back to the base factory.
     */
    protected final Component createInstance(String name, Class cls) {
        // Class identity is compared with ==, so a subclass of one of these three classes is not
        // matched and goes to the base factory.
        if (cls == BaseComponent.class) {
            return new TranslatedTextField();
        }
        if (cls == ComboBox.class) {
            return new ArabicComboBox();
        }
        if (cls == Form.class) {
            return new DataForm();
        }
        return super.createInstance(name, cls);
    }

    /**
     * Every command the base builds becomes a LocalizedItem, which is the type the screens'
     * onAction methods cast event sources to.
     */
    protected final Item createCommand(String key, Image icon, int id) {
        return new LocalizedItem(key, icon, id);
    }

    /**
     * Locking on the class object makes pops from all threads take turns. The screen is detached
     * and the data forgotten while the form is still current, and only then does the base pop it.
     */
    public final void popForm() {
        synchronized (getClass()) {
            DataForm appForm = (DataForm) AppManager.getInstance().getCurrentForm();
            Screen screen = appForm.getScreen();
            detachScreen(appForm.getName(), screen);
            // Removing the entry means a later showForm of the same name, made without new data,
            // gives data-taking screens null.
            this.formData.remove(appForm.getName());
            super.popForm();
        }
    }

    /**
     * Runs the base handling first, then detaches the screen registered under this form's name.
     * The form's data is kept for a later rebuild, and the screen is released last, so the detach
     * still sees it.
     */
    protected final void onFormEntered(Form form) {
        super.onFormEntered(form);
        DataForm appForm = (DataForm) form;
        Screen screen = appForm.getScreen();
        detachScreen(appForm.getName(), screen);
        // Data already stored under the name belongs to the next form of that name.
        if (appForm.getData() != null && !this.formData.containsKey(appForm.getName())) {
            // Keeps the payload so that, if a form of this name is created again, createForm can
            // pass the same object back to its screen.
            this.formData.put(appForm.getName(), appForm.getData());
        }
        // A null screen here means createForm found no match for the name or failed before
        // setScreen.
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
            // The get and remove together make the payload one-shot: the same name created twice
            // in a row gets the object only the first time.
            Object data = this.formData.get(form.getName());
            this.formData.remove(form.getName());
            // The chain below compares the name with each key's mapping in turn. For example,
            // "GridBankMenu" equals formName("BANK_MENU_FORM"), so the form gets a new
            // GridMenuIcons, and each grid-menu key gets its own instance. Only six constructors
            // take the payload. For every other screen it is only stored on the form afterwards.
            String name = form.getName();
            // The casts to TypedItem, CardInfo, Request, DateFormatter, ContactRecord and
            // CaptionHolder assume whatever showFormWithData stored under that name is of that type.
            Screen screen = formName("LOGIN_FORM").equals(name) ? new LoginForm() : formName("QUICK_SETTING_FORM").equals(name) ? new QuickSettingForm() : formName("CHARGE_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("MAIN_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("BANK_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("CARD_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("CHECK_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("LOAN_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("INTERBANK_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("INFO_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("INBOX_MENU_FORM").equals(name) ? new MessageListForm() : formName("SETTING_MENU_FORM").equals(name) ? new GridMenuIcons() : formName("SETTING_LOAN_FORM").equals(name) ? new LoanListForm() : formName("SETTING_CHARITY_FORM").equals(name) ? new CharityListForm() : formName("SETTING_MOBILE_FORM").equals(name) ? new OperatorsForm() : formName("ACCOUNT_DETAIL").equals(name) ? new AccountEditForm((TypedItem) data) : formName("CARD_DETAIL").equals(name) ? new CardDetailForm((CardInfo) data) : formName("REFCOD_LIST").equals(name) ? new RefCodeListForm() : formName("MY_ACCOUNT_LIST").equals(name) ? new AccountListForm() : formName("SETTING_ACCOUNT_MENU").equals(name) ? new GridMenuIcons() : formName("SETTING_CARD_MENU").equals(name) ? new GridMenuIcons() : formName("OTHERS_ACCOUNT_LIST").equals(name) ? new OthersAccountListForm() : formName("MY_CARD_LIST").equals(name) ? new OwnCardListForm() : formName("OTHERS_CARD_LIST").equals(name) ? new CardListScreen() : formName("GET_OTHERS_ACCOUNT").equals(name) ? new AccountNumberHandler() : formName("GET_OTHERS_CARD").equals(name) ? new GetOthersCardForm() : formName("CHANGE_PASSWORD_FORM").equals(name) ? new ChangePasswordForm() : formName("GET_CURRENCY_FORM").equals(name) ? new CurrencySelectionForm() : formName("BRANCH_INFO_FORM").equals(name) ? new SearchCriteriaForm() : formName("LOAN_INFO_FORM").equals(name) ? new LoanTypeHandler() : formName("GET_INTEREST_FORM").equals(name) ? new CashTypeHandler() : formName("MESSAGE_FORM").equals(name) ? new ServiceMenuHandler((Request) data) : formName("CARD_STATUS").equals(name) ? new CardNumberFormHandler() : formName("CARD_BLOCK").equals(name) ? new CardNumberForm() : formName("INTERBANK_FUND_TRANSFER_PAYA").equals(name) ? new PayaTransferForm() : formName("INTERBANK_FUND_TRANSFER_SATNA").equals(name) ? new SatnaTransferForm() : formName("INTERBANK_PURSUE_STATE_PAYA").equals(name) ? new RefNumberPrintForm() : formName("INTERBANK_PURSUE_STATE_SATNA").equals(name) ? new RefNumberQueryForm() : formName("INTERBANK_GET_SHEBA_NUM").equals(name) ? new AccountSearchScreen() : formName("CHECK_REGISTER").equals(name) ? new CheckPaymentForm() : formName("CHECK_STATUS").equals(name) ? new AccountFormController() : formName("CHECK_INTERBANK_REGISTER").equals(name) ? new CheckAccountHandler() : formName("LOAN_STATUS").equals(name) ? new LoanNumberForm() : formName("LOAN_DEBT_STATE").equals(name) ? new LoanDebtStateForm() : formName("LOAN_SETTLEMENT").equals(name) ? new LoanAccountFormHandler() : formName("LOAN_PAYMENT").equals(name) ? new LoanPaymentForm() : formName("BANK_BALANCE_FORM").equals(name) ? new BalanceForm() : formName("BANK_L3_FORM").equals(name) ? new DatedTransferForm() : formName("BANK_SEND_INVOICE_FORM").equals(name) ? new StatementForm() : formName("BANK_CHARITY_FORM").equals(name) ? new CharityPaymentForm() : formName("BANK_BILL_FORM").equals(name) ? new PaymentForm() : formName("BANK_CHARGE_FORM").equals(name) ? new CardPaymentHandler() : formName("BANK_CHARG_LIST").equals(name) ? new ChargesListForm() : formName("BANK_REF_CODE_FORM").equals(name) ? new SendTransferForm() : formName("BANK_FUND_TRANSFER_FORM").equals(name) ? new TransferForm() : formName("ERROR_MESSAGE_FORM").equals(name) ? new ErrorMessageForm((DateFormatter) data) : formName("CHARGE_DETAIL").equals(name) ? new ChargeDetailForm((ContactRecord) data) : formName("HELP_FORM").equals(name) ? new MainMenuScreen() : formName("BANK_TRANSFER_SHETAB").equals(name) ? new ShetabTransferForm() : formName("CHANGE_SECCOND_PASSWORD_FORM").equals(name) ? new PasswordChangeForm() : formName("EXIT_CONFIRMATION_FORM").equals(name) ? new ConfirmationForm() : formName("NEW_USER_LOGIN_FORM").equals(name) ? new AlreadyRegisteredForm((CaptionHolder) data) : null;
            // The screen is registered under the form's name, which is the same key that
            // detachScreen uses later in popForm and onFormEntered.
            attachScreen(form.getName(), screen);
            // setScreen and setData come after initView, so an exception thrown by initView, or by
            // a null screen, leaves the form with neither screen nor data.
            screen.initView(form);
            ((DataForm) form).setScreen(screen);
            ((DataForm) form).setData(data);
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the navigation that triggered creation
            // carries on with a form that has no screen.
            e.printStackTrace();
        }
    }

    /**
     * After each close the VM is asked to collect garbage; Runtime.gc is only a request to the VM.
     */
    protected final void onFormClosed(Form form) {
        super.onFormClosed(form);
        Runtime.getRuntime().gc();
    }

    /**
     * Accepts either a key or a form name: "BANK_MENU_FORM" resolves to "GridBankMenu", and
     * "GridBankMenu" itself is not a key, so it passes through unchanged and opens the same form.
     */
    public final Form showForm(String key, Item command) {
        String name = formName(key);
        if (name == null) {
            name = key;
        }
        return super.showForm(name, command);
    }

    /**
     * Data is stored before showing because createForm reads it while the form is being built. A
     * null data stores nothing, leaving any earlier entry in place.
     */
    public final Form showFormWithData(String name, Item command, Object data) {
        // The payload is stored under the resolved name because createForm looks it up by
        // form.getName(). For example, "CARD_DETAIL" stores the object under "CardDetail".
        // showForm("CardDetail") then finds no key named "CardDetail" and keeps the name as given.
        if (formName(name) != null) {
            name = formName(name);
        }
        if (data != null) {
            this.formData.put(name, data);
        }
        return showForm(name, command);
    }
}
