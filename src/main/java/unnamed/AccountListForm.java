package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.lwuit.list.DefaultListModel;

public final class AccountListForm extends Screen {
    
    /**
     * List of the current profile's accounts. Each item is a Hashtable holding the AccountDetails
     * under "TitleLabel" and its type under "DetailLabel".
     */
    AccountList accountList;

    public void initForm(Form form) {
        try{

            accountList = (AccountList) AppContext.getForms().find("Account-List", form);
            DefaultListModel accounts = buildAccountItems();
            accountList.setModel(accounts);
            accountList.addActionListener(new ListEventHandler(this));

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    public void releaseForm() {
      accountList = null;
    }

    public void handleCommand(Event event) {
        try{

            Component component = (Component)event.getSource();
            String cmd = component.getCommandName();

            if(cmd.equals(Commands.REFRESH)){
                
              // Refresh only asks the service for accounts and does not rebuild the list here.
              AccountService.fetchAccounts(AppContext.getStore().getUsername());
              
            }else if(cmd.equals(Commands.DETAILS)){
                
                // The detail form receives the AccountDetails itself, not the Hashtable.
                Hashtable hash = (Hashtable)accountList.getSelectedItem();
                AppContext.showFormWithData("ACCOUNT_DETAIL", hash.get("TitleLabel"));
                
            } else if (cmd.equals(Commands.DELETE)){
            
                // The status value is passed as the delete key. The list is then rebuilt from the
                // store so it shows the deletion.
                new AccountStore().delete(((AccountDetails)((Hashtable)accountList.getSelectedItem()).get("TitleLabel")).getStatus());
                DefaultListModel account = buildAccountItems();
                accountList.setModel(account);
                
            }
            
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    private static DefaultListModel buildAccountItems() throws UnsupportedEncodingException {

        Hashtable hash;
        DefaultListModel model = new DefaultListModel();
        // Accounts are read from the store for the current profile's id.
        Vector vector = new AccountStore().getAccounts(AppContext.getStore().getId());

        for (int iterator = 0; iterator < vector.size(); iterator++) {
            
            hash = new Hashtable();
            
            hash.put("TitleLabel", (AccountDetails)vector.elementAt(iterator));
            hash.put("DetailLabel", ((AccountDetails)vector.elementAt(iterator)).getType());
            
            model.addItem(hash);
            
        }

        return model;
    }
}
