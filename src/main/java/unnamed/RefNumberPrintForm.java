/*
 * Reference-number screen: on ok, a non-empty RefNumTextField value goes to
 * AccountService.queryRefNumber. An empty or null value shows the fill-ref-number error and marks
 * the event consumed.
 */
package unnamed;

public final class RefNumberPrintForm extends Screen {

    private TextField refNumberField;

    @Override
    public void initView(Form form) {
        refNumberField = (TextField) AppContext.getForms().findByName("RefNumTextField", form);
    }

    @Override
    public void release() {
        refNumberField = null;
    }

    @Override
    public void onAction(Event event) {
        try{
            // Logs the class name to standard output on every action, including non-ok commands.
            System.out.println(this.getClass().getName());
            LocalizedItem component = (LocalizedItem) event.getSource();
            String cmd = component.getCommandName();

            if(!cmd.equals(Commands.okAction)){
                return;
            }

            if((refNumberField.getText()!=null) && (!refNumberField.getText().equals("")))
                AccountService.queryRefNumber(refNumberField.getText());
            else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-ref-number"));
        	event.consume();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
