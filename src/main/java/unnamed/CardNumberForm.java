package unnamed;

import java.util.Vector;

public final class CardNumberForm extends Screen {
    private ComboBox cardNumCombo;

    @Override
    public final void show(Form form) {
        try {
            this.cardNumCombo = (ComboBox) AppContext.getForms().findComponent(
                    "CardNumComboBox",
                    form
            );

            final CardRepository repository = new CardRepository();
            final Vector cards = repository.listCards(AppContext.getStore().getUserId());

            Event.fillList(this.cardNumCombo, cards);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void clear() {
        this.cardNumCombo = null;
    }

    @Override
    public final void handleCommand(Event ev) {
        try {
            System.out.println(this.getClass().getName());

            final String cmd = ((Component) ev.getSource()).getCommandName();

            if (!cmd.equals(Commands.CONFIRM)) {
                return;
            }

            if (this.cardNumCombo.getSize() == 0) {
                AppContext.showFormWithData(
                        "ERROR_MESSAGE_FORM",
                        new DateFormatter("error", "fill-card-number")
                );

                ev.consume();

                return;
            }

            AccountService.queryCard(this.cardNumCombo.getSelectedItem().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
