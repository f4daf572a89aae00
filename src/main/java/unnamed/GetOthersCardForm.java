package unnamed;

/**
 * GET_OTHERS_CARD: a card number (and whether it is the user's own card) opens CARD_DETAIL with a
 * new CardInfo, where it gets a name and is saved.
 */
public final class GetOthersCardForm extends Screen {
	private TextField cardNumberField;
	private CheckBoxItem ownCardCheck;

	public final void initView(Form form) {
		cardNumberField = (TextField) AppContext.getForms().findByName("CardNumberTextField", form);
		ownCardCheck = (CheckBoxItem) AppContext.getForms().findByName("OwnCardCheckBox", form);
	}

	public final void release() {
		cardNumberField = null;
		ownCardCheck = null;
	}

	public final void onAction(Event event) {
		try {
			// The source must be a LocalizedItem. Any other source throws here, and the catch
			// below prints it.
			if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
				return;
			}
			if (empty(cardNumberField)) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-card-number"));
				// Consuming the event stops the form's command listener from also acting on OK.
				event.consume();
				return;
			}
			CardInfo card = new CardInfo();
			card.setNumber(cardNumberField.getText());
			card.setPrimary(ownCardCheck.isSelected());
			card.setKind(AppContext.getStore().getId());
			AppContext.showFormWithData("CARD_DETAIL", card);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
