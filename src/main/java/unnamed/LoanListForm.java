/*
 * Shows loan entries from TransferRecordStore in the form's "Loan-List" list. A reload command
 * asks AccountService to refresh loans for the stored caption.
 */
package unnamed;

public final class LoanListForm extends Screen {
    private ItemList list;

    public final void initView(Form form) {
        try {
            this.list = (ItemList) AppContext.getForms().findByName("Loan-List", form);
            this.list.setModel(new com.sun.lwuit.list.DefaultListModel(new TransferRecordStore().enumerateRecords(null, null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void release() {
        this.list = null;
    }

    public final void onAction(Event event) {
        try {
            String action = ((LocalizedItem) event.getSource()).getCommandName();
            if (action.equals(Commands.reloadAction)) {
                // Only the reload command acts, and the list model is not rebuilt here.
                AccountService.refreshLoans(AppContext.getStore().getCaption());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
