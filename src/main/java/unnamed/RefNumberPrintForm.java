package unnamed;

/**
 * Form that requests printing for an entered reference number.
 */
public final class RefNumberPrintForm extends Screen {

    private TextField refNumberField;

    @Override
    public void initForm(Form form) {
        refNumberField = (TextField) AppContext.getForms().find("RefNumTextField", form);
    }

    @Override
    public void releaseForm() {
        refNumberField = null;
    }

    @Override
    public void handleCommand(Event event) {
        try{
            System.out.println(this.getClass().getName());
            Component component = (Component)event.getSource();
            String cmd = component.getCommandName();

            // Only the submit command is handled.
            if(!cmd.equals(Commands.SUBMIT)){
                return;
            }

            // Null or empty text shows an error and consumes the event instead of sending the
            // request.
            if((refNumberField.getText()!=null) && (!refNumberField.getText().equals("")))
                AccountService.printRefNumber(refNumberField.getText());
            else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-ref-number"));
        	event.consume();
            }

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

}
