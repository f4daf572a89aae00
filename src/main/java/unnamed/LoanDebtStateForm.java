package unnamed;

/**
 * LOAN_DEBT_STATE: like LoanNumberForm, a stored loan number is chosen, and its debt is requested.
 */
public final class LoanDebtStateForm extends LoanNumberForm {

    public LoanDebtStateForm() {
        // The true flag is all that sets this form apart from LoanNumberForm.
        super(true);
    }
}
