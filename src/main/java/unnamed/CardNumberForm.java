/*
 * Lists cards in a combo box and, on OK, sends a card query for the selected entry. initView loads
 * the cards from CardStore using the id of AppContext's current store. Any failure there is
 * printed rather than stopping the form.
 */
package unnamed;

import java.util.Vector;

public final class CardNumberForm extends Screen {
    private ComboBox cardNumCombo;

    @Override
    public final void initView(Form form) {
        try {
            this.cardNumCombo = (ComboBox) AppContext.getForms().findByName(
                    "CardNumComboBox",
                    form
            );

            final CardStore repository = new CardStore();
            final Vector cards = repository.queryByType(AppContext.getStore().getId());

            Event.fillComboBox(this.cardNumCombo, cards);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        this.cardNumCombo = null;
    }

    @Override
    public final void onAction(Event ev) {
        try {
            System.out.println(this.getClass().getName());

            final String cmd = ((LocalizedItem) ev.getSource()).getCommandName();

            if (!cmd.equals(Commands.okAction)) {
                return;
            }

            // An empty combo means no cards were loaded, so an error form is shown and the event
            // consumed instead of querying.
            if (this.cardNumCombo.getItemCount() == 0) {
                AppContext.showFormWithData(
                        "ERROR_MESSAGE_FORM",
                        new DateFormatter("error", "fill-card-number")
                );

                ev.consume();

                return;
            }

            // The selected item's text is the query argument; for a CardInfo entry that text is
            // its number.
            AccountService.queryCard(this.cardNumCombo.getSelectedItem().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
