/*
 * Edits the name of one card while showing its number read-only, and on OK either rewrites a
 * stored card or adds a new one through CardStore. initView binds the two text fields that
 * onAction reads, so it must run first; release drops all three references.
 */
package unnamed;

public final class CardDetailForm extends Screen {
    private TextField numberField;
    private TextField nameField;
    private CardInfo card;

    public CardDetailForm(CardInfo card) {
        this.card = card;
    }

    @Override
    public final void initView(Form form) {
        this.nameField = (TextField) AppContext.getForms()
                .findByName("CardNameTextField", form);
        this.numberField = (TextField) AppContext.getForms()
                .findByName("CardNumberTextField", form);

        this.nameField.setText(this.card.getName());
        this.numberField.setText(this.card.getNumber());
        this.numberField.setEditable(false);
        this.numberField.setEnabled(false);
    }

    @Override
    public final void release() {
        this.numberField = null;
        this.nameField = null;
        this.card = null;
    }

    @Override
    public final void onAction(Event ev) {
        try {
            // The source item's command name decides the handling; anything other than OK returns
            // without side effects.
            final String cmd = ((LocalizedItem) ev.getSource()).getCommandName();

            if (!cmd.equals(Commands.okAction)) {
                return;
            }

            if (this.nameField.getText() == null
                    || this.nameField.getText().equals("")) {
                AppContext.showFormWithData(
                        "ERROR_MESSAGE_FORM",
                        new DateFormatter("error", "fill-card-name")
                );

                ev.consume();

                return;
            }

            this.card.setName(this.nameField.getText());

            // A non-zero record id means the card already exists in the store, so it is rewritten
            // in place rather than added a second time.
            if (this.card.getRecordId() != 0) {
                final CardStore repository = new CardStore();
                repository.updateCard(this.card);

                return;
            }

            final CardStore repository = new CardStore();
            repository.addCard(
                    this.card.getKind(),
                    this.card.getNumber(),
                    this.nameField.getText(),
                    this.card.isPrimary()
            );
        } catch (Exception e) {
            // Any failure while saving prints the trace, shows the save-failed message and
            // consumes the event.
            e.printStackTrace();
            AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "save-failed"));
            ev.consume();
        }
    }
}
