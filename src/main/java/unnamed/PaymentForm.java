/*
 * Screen controller for paying a bill from a chosen card. initView looks up the form's fields by
 * name, fills the source combo from card records and attaches focus listeners to the bill and
 * payment id fields. On the OK command, onAction checks the inputs in a fixed order, shows the
 * first error found and consumes the event, and only when every check passes sends the payment
 * through AccountService. release nulls all field references until initView runs again.
 */
package unnamed;

import java.util.Vector;

public final class PaymentForm extends Screen {

    private ArabicComboBox accountsCombo;
    TextField paymentIdField;
    TextField billIdField;
    private TextField passwordField;    
    /**
     * Both flags must be true for the bill to be accepted; they start false and this class only
     * reads them.
     */
    boolean billVerified = false;
    boolean billChecked = false;
    BaseComponent billTypeField;
    BaseComponent billAmountField;    
    private TextField cvvField;
    private TextField expField;        
    // digit weights for the bill/payment id check digit
    private String weights = "32765432765432765432765432";

    public final void initView(final Form form) {
        try {
            this.accountsCombo = (ArabicComboBox) AppContext.getForms().findByName("accountsComboBox", form);
            this.billIdField = (TextField) AppContext.getForms().findByName("billIdTextField", form);
            this.paymentIdField = (TextField) AppContext.getForms().findByName("paymentIdTextField", form);
            this.billTypeField = (BaseComponent) AppContext.getForms().findByName("bill-type", form);
            this.billAmountField = (BaseComponent) AppContext.getForms().findByName("bill-amount", form);
            this.passwordField = (TextField) AppContext.getForms().findByName("passwordTextField", form);
            this.cvvField = (TextField) AppContext.getForms().findByName("CvvTextField", form);
            this.expField = (TextField) AppContext.getForms().findByName("ExpTextField", form);
            // Cards are queried by the current store's id; an empty result leaves the combo empty,
            // which onAction rejects.
            Vector records = new CardStore().queryByType(AppContext.getStore().getId());
            Event.fillComboBox(this.accountsCombo, records);
            this.billIdField.addFocusListener(new BranchLookupListener(this));
            this.paymentIdField.addFocusListener(new PrefixFormatListener(this));
            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    public final void release() {
        this.accountsCombo = null;
        this.billIdField = null;
        this.paymentIdField = null;
        this.billTypeField = null;
        this.billAmountField = null;
        this.passwordField = null;
        this.cvvField = null;
        this.expField = null;
    }
    
    public final void onAction(final Event event) {
        try {
            // Any command other than OK is ignored and left unconsumed.
            if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
                return;
            }
            // The ids shown are judged as they stand: the cursor may still be in a field, or Back
            // may have restored them.
            new BranchLookupListener(this).onFocusLost(this.billIdField);
            new PrefixFormatListener(this).onFocusLost(this.paymentIdField);
            if (this.accountsCombo.getItemCount() == 0) {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-source-acount"));
                event.consume();
            } else if (this.billIdField.getText() == null || this.billIdField.getText().equals("")) {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-bill-id"));
                event.consume();
            } else if (this.paymentIdField.getText() == null || this.paymentIdField.getText().equals("")) {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-paymetn-id"));
                event.consume();
            } else if (this.billChecked && this.billVerified) {
                // The check digit covers the bill id and payment id joined in that order, so the
                // payment id's last digit is the one checked.
                if (!isValidBillNumber(new StringBuffer().append(this.billIdField.getText()).append(this.paymentIdField.getText()).toString())) {
                    AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "bill-information-incorrect"));
                    event.consume();
                } else if (this.cvvField.getText() == null || this.cvvField.getText().equals("")) {
                    AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-cvv"));
                    event.consume();
                } else if (this.passwordField.getText() == null || this.passwordField.getText().equals("")) {
                    AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-trs-password"));
                    event.consume();
                } else if (this.cvvField.getText().length() < 3) {
                    AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "cvv-limit-error"));
                    event.consume();
                }else if (this.expField.getText().length() < 4) {
                    AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "exp-limit-error"));
                    event.consume();
                } else 
                    AccountService.payBill(this.accountsCombo.getSelectedItem().toString(), this.billIdField.getText(), this.paymentIdField.getText(), this.passwordField.getText(), this.cvvField.getText(),this.expField.getText());
            }
            else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "bill-information-incorrect"));
                event.consume();
            }

            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Validates a digit string whose last digit is a mod-11 check digit over the rest: each body
     * digit is multiplied by the weight aligned to it, a sum remainder of 0 or 1 gives check digit
     * 0, otherwise 11 minus the remainder. For "1236", body 123 uses weights 4, 3, 2: 4+6+6=16, 16
     * mod 11 is 5, check 6, so it passes. Empty input, non-digits or a body over 26 digits throw
     * and yield false.
     */
    public final boolean isValidBillNumber(final String s) {
        try {
            final String body = s.substring(0, s.length() - 1);
            final int[] products = new int[body.length()];
            for (int i = 0; i < body.length(); ++i) {
                // Taking the last body.length weights aligns the final body digit with the final
                // weight, 2.
                products[i] = Integer.parseInt(new StringBuffer().append(body.charAt(i)).append("").toString()) * Integer.parseInt(new StringBuffer().append(this.weights.substring(26 - body.length(), 26).charAt(i)).append("").toString());
            }
            int sum = 0;
            for (int j = 0; j < products.length; ++j) {
                sum += products[j];
            }
            int checkDigit;
            if (sum % 11 != 0 && sum % 11 != 1) {
                checkDigit = 11 - sum % 11;
            } else {
                checkDigit = 0;
            }
            return new StringBuffer().append(body).append(checkDigit).toString().equals(s);
        }
        catch (Exception ex) {
            return false;
        }
    }
}
