package unnamed;

import java.util.Vector;

/**
 * LOAN_DEBT_STATE: like LoanNumberForm, a stored loan number is chosen, and its debt is requested.
 */
public final class LoanDebtStateForm extends Screen {

    private ArabicComboBox loanNumberBox;

    public void initView(Form form) {
        try {
            loanNumberBox = (ArabicComboBox) AppContext.getForms().findByName("LoanNumComboBox", form);
            Vector loans = new TransferRecordStore().enumerateRecords(null, null);
            Event.fillComboBox(loanNumberBox, loans);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void release() {
        loanNumberBox = null;
    }

    public void onAction(Event event) {
        try {
            if (!((LocalizedItem) event.getSource()).getText2().equals(Commands.okAction)) {
                return;
            }
            if (loanNumberBox.getItemCount() != 0) {
                AccountService.getLoanDebt(loanNumberBox.getSelectedItem().toString());
            } else {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-loan-number"));
                event.consume();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
