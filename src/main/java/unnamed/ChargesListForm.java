/*
 * Shows the current store's saved contact records in a list and lets the user open or delete one.
 * initView finds the "Charges-List" list in the given form, fills it from buildChargeList and
 * attaches a ChargeDetailListener. onAction then acts on the selected row. Each row keeps the
 * ContactRecord itself under "TitleLabel", so both actions read the record back from that key.
 * Deleting rebuilds the whole model from storage rather than removing one row.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public final class ChargesListForm extends Screen {
    ItemList chargesList;

    
    /**
     * Any failure while finding the list or loading records is printed and swallowed, so the
     * screen is left as far as setup got.
     */
    public final void initView(Form form) {
        try {
			this.chargesList = (ItemList) AppContext.getForms().findByName("Charges-List", form);
			com.sun.lwuit.list.DefaultListModel model = buildChargeList();
			this.chargesList.setModel(model);
			this.chargesList.addActionListener(new ChargeDetailListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public final void release() {
        this.chargesList = null;
    }

    public final void onAction(Event event) {
    	
    	try {
			final String commandName;
			// The command name of the event source decides the action; a name matching neither
			// command does nothing.
			if ((commandName = ((LocalizedItem) event.getSource()).getCommandName()).equals(Commands.selectAction)) {
				AppContext.showFormWithData("CHARGE_DETAIL", ((Hashtable) this.chargesList.getSelectedItem())
						.get("TitleLabel"));
			} else if (commandName.equals(Commands.deleteAction)) {

				BookmarkStore store = new BookmarkStore();
				ContactRecord record = (ContactRecord) ((Hashtable) this.chargesList.getSelectedItem())
						.get("TitleLabel");
				// After the record is removed by id, a fresh model is loaded so the list shows
				// only what remains in storage.
				store.deleteRecord(record.getId());
				com.sun.lwuit.list.DefaultListModel model = buildChargeList();
				this.chargesList.setModel(model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    
    private static com.sun.lwuit.list.DefaultListModel buildChargeList() throws UnsupportedEncodingException {
        com.sun.lwuit.list.DefaultListModel model = new com.sun.lwuit.list.DefaultListModel();
        BookmarkStore store = new BookmarkStore();
        Vector records = store.loadEntries(AppContext.getStore().getId());
        
        for (int i = 0; i < records.size(); i++) {
            Hashtable row = new Hashtable();
            row.put("TitleLabel", (ContactRecord) records.elementAt(i));
            // Hashtable rejects null values, so a record with null notes makes put throw
            // NullPointerException, which the calling method catches and prints.
            row.put("DetailLabel", ((ContactRecord) records.elementAt(i)).getNotes());
            model.addItem(row);
        }
        
        return model;
    }
}
