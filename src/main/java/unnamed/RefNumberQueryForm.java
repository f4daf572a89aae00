/*
 * Reference-number query screen: initView binds RefNumTextField, and on ok a non-empty value is
 * passed to AccountService.queryRefNumber. A null or empty value instead shows the fill-ref-number
 * error form.
 */
package unnamed;

public final class RefNumberQueryForm extends Screen {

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
            // Exceptions, such as a source that is not a LocalizedItem failing the cast, are only
            // printed.
            e.printStackTrace();
        }
    }

}
