/*
 * Currency picker screen: on ok it reads one checkbox per currency code and sends the checked
 * codes to AccountService, or shows an error if none is checked.
 */
package unnamed;

public final class CurrencySelectionForm extends Screen {

    private String[] list = {"usd", "cad", "aud", "gbp", "eur", "aed", "sar", "sek", "nok", "dkk", "jpy", "bhd"};
    private Form form;

    public void initView(Form form) {
        this.form = form;
    }

    public void release() {
        this.form = null;
    }

    public void onAction(Event event) {
        try{
            LocalizedItem component = (LocalizedItem) event.getSource();
            String cmd = component.getCommandName();

            if(!cmd.equals(Commands.okAction)){
                return;
            }

            String currencies = "";
            CheckBoxItem checkBox;
            for(int i=0; i<list.length; i++){
                // Each checkbox is found by the code plus "Check", so the form must hold one
                // checkbox for every entry of list.
                checkBox = (CheckBoxItem) AppContext.getForms().findByName(list[i]+"Check", form);
                if(checkBox.isSelected()){
                    currencies += "$"+list[i];
                }
            }

            // The loop prefixes every code with "$" and substring(1) drops the first one, so with
            // usd and eur checked the result is "usd$eur".
            if(!currencies.equals(""))
                AccountService.selectCurrencies(currencies.substring(1));
            else{
                AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "select-currency"));
        	event.consume();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
