/*
 * Fills the form's "Account-List" with AccountStore records whose parent id is the current store
 * id. A delete command removes the selected record and reloads the list.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists saved accounts; each row holds the TypedItem under "TitleLabel" and its description
 * under "DetailLabel".
 */
public final class OthersAccountListForm extends Screen {
    private ItemList list;

    public final void initView(Form form) {
        try {
            this.list = (ItemList) AppContext.getForms().findByName("Account-List", form);
            this.list.setModel(createModel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void release() {
        this.list = null;
    }

    public final void onAction(Event event) {
        try {
            // Any command other than delete is ignored.
            String action = ((LocalizedItem) event.getSource()).getCommandName();
            if (action.equals(Commands.deleteAction)) {
                // Deletes the selected row's account record, then rebuilds the model so the list
                // matches the store.
                new AccountStore().deleteRecord(((TypedItem) ((Hashtable) this.list.getSelectedItem()).get("TitleLabel")).getId());
                this.list.setModel(createModel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per account, in the order the store returns them; no accounts give an empty
     * model.
     */
    private static com.sun.lwuit.list.DefaultListModel createModel() throws UnsupportedEncodingException {
        com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel();
        Vector accounts = new AccountStore().findByParentId(AppContext.getStore().getId());
        for (int i = 0; i < accounts.size(); i++) {
            Hashtable row = new Hashtable();
            // The TypedItem itself is the title value, so the list renderer receives the object
            // and the delete handler can read its id back.
            row.put("TitleLabel", (TypedItem) accounts.elementAt(i));
            row.put("DetailLabel", ((TypedItem) accounts.elementAt(i)).getDescription());
            model.addItem(row);
        }
        return model;
    }
}
