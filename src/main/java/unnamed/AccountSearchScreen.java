/*
 * On the search command, sends the text of a form field bound in initView to the account service,
 * or shows an error form when that text is empty; exceptions from handling are printed, not
 * rethrown.
 */
package unnamed;

public final  class   AccountSearchScreen  extends Screen
{
    private  TextField  searchField ;
   
    public  final  void  initView( Form  f )
    {
         searchField  =  (TextField)AppContext.getForms().findByName("SearchedAccountNumberTextField",f ) ;
    }
    
    
    public final void  release()
    {
        
        searchField  =  null ;
    }
    
    public final  void onAction(Event ev)
    {   
        try
        {
        // Events for any other command return early and leave the event unconsumed.
        if (!((LocalizedItem) ev.getSource()).getCommandName().equals(Commands.searchAction ))
                return;

        // Whitespace-only text is not treated as empty and goes on to the search.
        if (null == searchField.getText() || searchField.getText().equals(""))
            {
                AppContext.showFormWithData("ERROR_MESSAGE_FORM" , new DateFormatter("error", "enter-account-number") );
                 ev.consume();
                return;
            }

        AccountService.searchAccount( searchField.getText() ); 
        }
        catch ( Exception  e)
        {
        e.printStackTrace();    
        }
    }
         
    
}
