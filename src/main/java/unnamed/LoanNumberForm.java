package unnamed;

import java.util.Vector;

/**
 * Form for choosing a loan number from the stored transfer records and requesting its lookup.
 */
public final class LoanNumberForm extends Screen {

    private LoanNumberComboBox loanNumberBox;

    @Override
    public void initForm(Form form) {
        try{

            loanNumberBox = (LoanNumberComboBox) AppContext.getForms().find("LoanNumComboBox", form);
            TransferRecordStore res= new TransferRecordStore();
            // A null filter and comparator are passed through, and the resulting records fill the
            // combo box.
            Vector resultSet = res.enumerateRecords(null, null);
            Event.populate(loanNumberBox, resultSet);

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void releaseForm() {
        loanNumberBox = null;
    }

    @Override
    public void handleCommand(Event event) {
        try{
            System.out.println(this.getClass().getName());
            Component component = (Component)event.getSource();
            String cmd = component.getCommandName();

            if(!cmd.equals(Commands.SUBMIT)){
                return;
            }

            // An empty box means there are no stored records, so the error form is shown and the
            // event consumed instead of a lookup.
            if(loanNumberBox.getSize() != 0){
                 AccountService.lookupLoan(loanNumberBox.getSelectedItem().toString());
            }else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-loan-number"));
                event.consume();
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

}
