package unnamed;

/**
 * Form that sends a query for an entered reference number.
 */
public final class RefNumberQueryForm extends Screen {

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
            
            Component component = (Component)event.getSource();
            String cmd = component.getCommandName();

            if(!cmd.equals(Commands.SUBMIT)){
                return;
            }

            // Null or empty text shows the "fill-ref-number" error and consumes the event instead
            // of querying.
            if((refNumberField.getText()!=null) && (!refNumberField.getText().equals("")))
                AccountService.queryRefNumber(refNumberField.getText());
            else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-ref-number"));
        	event.consume();
            }

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

}
