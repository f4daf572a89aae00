/*
 * Binds a check-writing screen to named components of a form and fills the account combo with the
 * store's accounts of one code, plus the three date combos. On the OK command it validates
 * account, check number and amount before passing them to AccountService.writeCheck. initView must
 * run before onAction, which reads the bound fields.
 */
package unnamed;

import java.util.Vector;

public final class CheckPaymentForm extends Screen{

    private ArabicComboBox  accountNumCombo;
    private TextField       checkNumberField;
    private TextField       amountField;
    
    private ArabicComboBox yearCombo;
    private ArabicComboBox monthCombo;
    private ArabicComboBox dayCombo;

    /* (non-Javadoc)
     * @see Screen#initView(Form)
     */
    public final void initView(Form form)
    {
        // Any lookup or cast failure is caught below and printed, leaving the later fields
        // unbound.
        try
        {
            this.accountNumCombo = (ArabicComboBox) AppContext.getForms().findByName("AccountNumComboBox", form);
            this.checkNumberField = (TextField) AppContext.getForms().findByName("CheckTextField",form);
            this.amountField = (TextField) AppContext.getForms().findByName("AmountTextField",form);
            
            yearCombo = (ArabicComboBox) AppContext.getForms().findByName("YearComboBox",form);
            monthCombo = (ArabicComboBox) AppContext.getForms().findByName("MonthComboBox",form);
            dayCombo = (ArabicComboBox) AppContext.getForms().findByName("DayComboBox",form);

            AccountStore accountStore = new AccountStore();
            
            // Accounts of the current store filtered by the "JARI_ACCOUNT" code.
            Vector accounts = accountStore.findByCode(AppContext.getStore().getId(), "JARI_ACCOUNT");

            Event.fillComboBox(
            		this.accountNumCombo
                    , accounts
                    );
            
            Event.fillDateCombos(this.yearCombo, this.monthCombo, this.dayCombo);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see Screen#release()
     */
    public final void release()
    {

        this.accountNumCombo = null;
        this.checkNumberField = null;
        this.amountField = null;
    }

    /* (non-Javadoc)
     * @see Screen#onAction(Event)
     */
    public final void onAction(Event event)
    {
        try
        {
        	System.out.println(getClass().getName());
            // The command is matched on the untranslated key from LocalizedItem; a source of
            // another type throws ClassCastException, which the catch below prints.
            if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction))
            {
                return;
            }

            // Checks run in order and stop at the first failure, which shows ERROR_MESSAGE_FORM
            // with that message key and consumes the event. The combo is tested by item count, the
            // text fields by null or empty text.
            if(this.accountNumCombo.size() == 0)
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","fill-account-number"));
                event.consume();
            }
            else if(this.checkNumberField.getText() == null || this.checkNumberField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","fill-check-num"));
                event.consume();
            }
            else if(this.amountField.getText() == null || this.amountField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-check-amount"));

                event.consume();
            }
            else
            {
                // Reached only when every check passes, and the event is not consumed here.
                // getSelectedItem returns the original items, so the account and date parts use
                // their own toString, not the shaped display text; the date is year, month and day
                // joined by slashes.
                AccountService.writeCheck(this.accountNumCombo.getSelectedItem().toString(),
                											this.checkNumberField.getText(),
                									  		this.amountField.getText(),
                									  		this.yearCombo.getSelectedItem() + "/" + 
                									  		this.monthCombo.getSelectedItem() + "/" + 
                									  		this.dayCombo.getSelectedItem()
                									  		);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
