/*
 * Loan number screen: initView fills a combo box with every record of TransferRecordStore. On ok,
 * the selected loan is sent to AccountService either for its debt or for its status, chosen by the
 * debt flag set at construction.
 */
package unnamed;

import java.util.Vector;

public class LoanNumberForm extends Screen {

    private ArabicComboBox loanNumberBox;
    private final boolean debt;

    public LoanNumberForm() {
        this(false);
    }

    /** With debt, ok asks for the loan's debt instead of its status. */
    LoanNumberForm(boolean debt) {
        this.debt = debt;
    }

    @Override
    public void initView(Form form) {
        try{

            loanNumberBox = (ArabicComboBox) AppContext.getForms().findByName("LoanNumComboBox", form);
            TransferRecordStore loanStore= new TransferRecordStore();
            Vector loans = loanStore.enumerateRecords(null, null);
            Event.fillComboBox(loanNumberBox, loans);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        loanNumberBox = null;
    }

    @Override
    public void onAction(Event event) {
        try{
            // Prints the class name to standard output each time an action arrives, before the
            // command is checked.
            System.out.println(this.getClass().getName());
            LocalizedItem component = (LocalizedItem) event.getSource();
            String cmd = component.getCommandName();

            if(!cmd.equals(Commands.okAction)){
                return;
            }

            // The item count is tested in both branches, so an empty box falls through to the
            // error form whatever debt is.
            if(loanNumberBox.getItemCount() != 0 && debt){
                 // The selected item's toString value is sent as the loan number.
                 AccountService.getLoanDebt(loanNumberBox.getSelectedItem().toString());
            }else if(loanNumberBox.getItemCount() != 0){
                 AccountService.lookupLoan(loanNumberBox.getSelectedItem().toString());
            }else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-loan-number"));
                event.consume();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
