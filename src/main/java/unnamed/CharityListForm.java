package unnamed;

public final class CharityListForm extends Screen {
    private ListView charityList;

    @Override
    public final void show(Form form) {
        try {
            this.charityList = (ListView) AppContext
                    .getForms()
                    .findComponent("Charity-List", form);

            final CharityRepository repository = new CharityRepository();
            this.charityList.setModel(
                    new com.sun.lwuit.list.DefaultListModel(repository.enumerateRecords(null, null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void clear() {
        this.charityList = null;
    }

    @Override
    public final void handleCommand(Event ev) {
        try {
            final String cmd = ((Component) ev.getSource()).getCommandName();

            if (cmd.equals(Commands.SELECT)) {
                AccountService.startCharityPayment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
