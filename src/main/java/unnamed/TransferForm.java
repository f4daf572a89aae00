/*
 * Drives a transfer screen with a source-type combo, a source combo, a destination-type combo, a
 * destination combo, an amount and a password. initView binds them by name and fills both number
 * combos with the store's accounts. It also hands the account, card and parent-account lists to
 * listeners on the two type combos. onAction validates the inputs, then picks one of six
 * AccountService transfer calls from the pair of selected type indices.
 */
package unnamed;

import java.util.Vector;

public final class TransferForm extends Screen{

    /**
     * Package-private, unlike amountField, so other classes in the package, such as the listeners
     * given this form in initView, can reach these combos and passwordField.
     */
    ArabicComboBox sourceTypeCombo;
    ArabicComboBox accountsCombo;
    ArabicComboBox destTypeCombo;
    ArabicComboBox destNumCombo;
    private TextField amountField;
    TextField passwordField;

    /* (non-Javadoc)
     * @see Screen#initView(Form)
     */
    @Override
    public final void initView(Form form)
    {
        Vector   parentAccounts;
        try
        {

            this.sourceTypeCombo = (ArabicComboBox) AppContext.getForms().findByName(
                    "SourceTypeComboBox", form);
            this.accountsCombo = (ArabicComboBox) AppContext.getForms()
                    .findByName(
                            "accountsComboBox", form);
            this.destTypeCombo = (ArabicComboBox) AppContext.getForms()
                    .findByName(
                            "DestTypeComboBox", form);
            this.destNumCombo = (ArabicComboBox) AppContext.getForms().findByName(
                    "destNumComboBox", form);
            this.amountField = (TextField) AppContext.getForms().findByName(
                    "AmountTextField", form);
            this.passwordField = (TextField) AppContext.getForms().findByName(
                    "passwordTextField", form);

            // Both type combos start at index 0, and the password field is enabled only when the
            // destination type index is 2, so it starts disabled.
            this.sourceTypeCombo.setSelectedIndex(0);
            this.destTypeCombo.setSelectedIndex(0);
            
            boolean passwordEnabled = this.destTypeCombo.getSelectedIndex() == 2;
            this.passwordField.setEnabled(passwordEnabled);
            
            AccountStore accountStore = new AccountStore();
            CardStore cardStore = new CardStore();

            // All three lists are keyed by the current store's id; cards and parentAccounts are
            // passed only to the listeners added below.
            Vector accounts = accountStore.findById(AppContext.getStore().getId());
            Vector cards = cardStore.queryByType(AppContext.getStore().getId());
            parentAccounts = accountStore.findByParentId(AppContext.getStore().getId());

            // Both number combos start with the same accounts, matching type index 0, which the
            // dispatch below treats as an account on both sides.
            Event.fillComboBox(this.accountsCombo, accounts);
            Event.fillComboBox(this.destNumCombo, accounts);

            this.sourceTypeCombo.addActionListener(new ConditionalNodeAction(this, accounts, cards));
            this.destTypeCombo.addActionListener(new ThreeWayAction(this, accounts, cards, parentAccounts));

        }
        catch (Exception e)
        {
            // Exceptions are printed and swallowed, so a failed lookup leaves the screen partly
            // bound.
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see Screen#release()
     */
    @Override
    public final void release()
    {
        this.sourceTypeCombo = null;
        this.accountsCombo = null;
        this.destTypeCombo = null;
        this.destNumCombo = null;
        this.amountField = null;
        this.passwordField = null;
    }

    
    
    /* (non-Javadoc)
     * @see Screen#onAction(Event)
     */
    @Override
    public final void onAction(Event event)
    {
        try
        {
            // The source is cast to LocalizedItem and compared by getCommandName(), the untranslated
            // key, so the check works in any locale. Any other command returns without validating.
            if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction))
            {
                return;
            }

            // Checks stop at the first failure, which shows ERROR_MESSAGE_FORM with that key and
            // consumes the event. In order: empty source or destination combo, empty amount, empty
            // password only when the destination type is 2, then the same item on both sides when
            // both types are 0 or both are 1.
            if(this.accountsCombo.size() == 0)
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-source-acount"));
                event.consume();
            }
            else if(this.destNumCombo.size() == 0)
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","fill-dest-number"));
                event.consume();
            }
            else if(this.amountField.getText() == null || this.amountField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","fill-amount"));
                event.consume();
            }
            else if((this.passwordField.getText() == null || this.passwordField.getText().equals(""))
                && this.destTypeCombo.getSelectedIndex() == 2)
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error","fill-trs-password"));
                event.consume();
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 0 && this.destTypeCombo.getSelectedIndex() == 0 &&
                    this.accountsCombo.getSelectedItem().equals(this.destNumCombo.getSelectedItem()))
            {
                // getSelectedItem returns the original model items, so equals compares the
                // underlying objects, not shaped display strings.
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","src-dest-account-same"));
                event.consume();
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 1 && this.destTypeCombo.getSelectedIndex() == 1 &&
                    this.accountsCombo.getSelectedItem().equals(this.destNumCombo.getSelectedItem()))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM",new DateFormatter("error","src-dest-card-same"));
                event.consume();
            }

            else if(this.sourceTypeCombo.getSelectedIndex() == 0 && this.destTypeCombo.getSelectedIndex() == 0 )
            {
                // Reached only after every check passes, and the event is not consumed. On the
                // source side, index 0 selects the account calls and 1 the card calls; on the
                // destination side, 0 means account, 1 card and 2 with password.
                AccountService.transferAccountToAccount(this.accountsCombo.getSelectedItem().toString(), this.destNumCombo.getSelectedItem().toString(), this.amountField.getText());
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 0 && this.destTypeCombo.getSelectedIndex() == 1 )
            {
                AccountService.transferAccountToCard(this.accountsCombo.getSelectedItem().toString(), this.destNumCombo.getSelectedItem().toString(), this.amountField.getText());
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 0 && this.destTypeCombo.getSelectedIndex() == 2 )
            {
                // With source 0 and destination 2, the password check above guarantees non-empty
                // passwordField text.
                AccountService.transferAccountWithPassword(this.accountsCombo.getSelectedItem().toString(), this.destNumCombo.getSelectedItem().toString(), this.amountField.getText(), this.passwordField.getText());
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 1 && this.destTypeCombo.getSelectedIndex() == 0 )
            {
                AccountService.transferCardToAccount(this.accountsCombo.getSelectedItem().toString(), this.destNumCombo.getSelectedItem().toString(), this.amountField.getText());
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 1 && this.destTypeCombo.getSelectedIndex() == 1 )
            {
                AccountService.transferCardToCard(this.accountsCombo.getSelectedItem().toString(), this.destNumCombo.getSelectedItem().toString(), this.amountField.getText());
            }
            else if(this.sourceTypeCombo.getSelectedIndex() == 1 && this.destTypeCombo.getSelectedIndex() == 2 )
            {
                // Any index pair not handled here, such as a source index of 2, matches no branch
                // and nothing is called.
                AccountService.transferCardWithPassword(this.accountsCombo.getSelectedItem().toString(), this.destNumCombo.getSelectedItem().toString(),
                        this.amountField.getText(), this.passwordField.getText());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
