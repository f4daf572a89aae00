package unnamed;

/**
 * Lists the loans kept in TransferRecordStore; the refresh command fetches them again for the
 * current customer.
 */
public final class LoanListForm extends Screen {
    private ItemList list;

    public final void onEnter(gc form) {
        try {
            this.list = (ItemList) AppContext.getForms().findByName("Loan-List", form);
            this.list.setModel(new com.sun.lwuit.list.DefaultListModel(new TransferRecordStore().enumerateRecords(null, null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onExit() {
        // The list reference is dropped so the form's components can be freed after the form is
        // left.
        this.list = null;
    }

    public final void onAction(Event event) {
        try {
            String action = ((Component) event.getCommand()).getActionName();
            if (action.equals(Commands.REFRESH)) {
                AccountService.refreshLoans(AppContext.getStore().getCustomerId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
