package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists saved accounts; each row holds the AccountInfo under "TitleLabel" and its description
 * under "DetailLabel".
 */
public final class AccountListForm2 extends Screen {
    private ItemList list;

    public final void onEnter(gc form) {
        try {
            this.list = (ItemList) AppContext.getForms().findByName("Account-List", form);
            this.list.setModel(createModel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onExit() {
        this.list = null;
    }

    public final void onAction(Event event) {
        try {
            String action = ((Component) event.getCommand()).getActionName();
            if (action.equals(Commands.DELETE)) {
                // Deletes by the number of the selected row's account, then rebuilds the model so
                // the list matches the store.
                new AccountStore().delete(((AccountInfo) ((Hashtable) this.list.getSelectedItem()).get("TitleLabel")).getNumber());
                this.list.setModel(createModel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static com.sun.lwuit.list.DefaultListModel createModel() throws UnsupportedEncodingException {
        com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel();
        // Accounts are loaded with the session's store key; an empty store gives an empty model.
        Vector accounts = new AccountStore().load(AppContext.getStore().getStoreKey());
        for (int i = 0; i < accounts.size(); i++) {
            Hashtable hashtable = new Hashtable();
            hashtable.put("TitleLabel", (AccountInfo) accounts.elementAt(i));
            hashtable.put("DetailLabel", ((AccountInfo) accounts.elementAt(i)).getDescription());
            model.addItem(hashtable);
        }
        return model;
    }
}
