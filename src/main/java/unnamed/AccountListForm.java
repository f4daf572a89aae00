package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.lwuit.list.DefaultListModel;

public final class AccountListForm extends Screen {
    
    /**
     * List of the current profile's accounts. Each item is a Hashtable holding the TypedItem
     * under "TitleLabel" and its type under "DetailLabel".
     */
    ItemList accountList;

    public void initView(Form form) {
        try{

            accountList = (ItemList) AppContext.getForms().findByName("Account-List", form);
            DefaultListModel model = buildAccountItems();
            accountList.setModel(model);
            accountList.addActionListener(new ListEventHandler(this));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void release() {
      accountList = null;
    }

    public void onAction(Event event) {
        try{

            LocalizedItem source = (LocalizedItem) event.getSource();
            String cmd = source.getCommandName();

            if(cmd.equals(Commands.reloadAction)){
                
              // Refresh only asks the service for accounts and does not rebuild the list here.
              AccountService.fetchAccounts(AppContext.getStore().getCaption());
              
            }else if(cmd.equals(Commands.selectAction)){
                
                // The detail form receives the TypedItem itself, not the Hashtable.
                Hashtable hash = (Hashtable)accountList.getSelectedItem();
                AppContext.showFormWithData("ACCOUNT_DETAIL", hash.get("TitleLabel"));
                
            } else if (cmd.equals(Commands.deleteAction)){
            
                // The record id is passed as the delete key. The list is then rebuilt from the
                // store so it shows the deletion.
                new AccountStore().deleteRecord(((TypedItem)((Hashtable)accountList.getSelectedItem()).get("TitleLabel")).getId());
                DefaultListModel model = buildAccountItems();
                accountList.setModel(model);
                
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private static DefaultListModel buildAccountItems() throws UnsupportedEncodingException {

        Hashtable hash;
        DefaultListModel model = new DefaultListModel();
        // Accounts are read from the store for the current profile's id.
        Vector accounts = new AccountStore().findById(AppContext.getStore().getId());

        for (int i = 0; i < accounts.size(); i++) {
            
            hash = new Hashtable();
            
            hash.put("TitleLabel", (TypedItem)accounts.elementAt(i));
            hash.put("DetailLabel", ((TypedItem)accounts.elementAt(i)).getDescription());
            
            model.addItem(hash);
            
        }

        return model;
    }
}
