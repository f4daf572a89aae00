/*
 * Shows the entries from CharityRepository in a list and starts a charity payment when the reload
 * command fires; all other commands are ignored.
 */
package unnamed;

public final class CharityListForm extends Screen {
    private ItemList charityList;

    @Override
    public final void initView(Form form) {
        try {
            this.charityList = (ItemList) AppContext
                    .getForms()
                    .findByName("Charity-List", form);

            // Entries are read with null for both criteria and wrapped whole as the list's model,
            // once, at init time.
            final CharityRepository repository = new CharityRepository();
            this.charityList.setModel(
                    new com.sun.lwuit.list.DefaultListModel(repository.readEntries(null, null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        this.charityList = null;
    }

    @Override
    public final void onAction(Event ev) {
        try {
            final String cmd = ((LocalizedItem) ev.getSource()).getCommandName();

            if (cmd.equals(Commands.reloadAction)) {
                AccountService.startCharityPayment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
