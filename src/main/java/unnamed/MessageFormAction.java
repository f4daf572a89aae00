package unnamed;

/**
 * Item action of the inbox list: opens MESSAGE_FORM with the selected message.
 */
final class MessageFormAction implements ActionListener {

    /**
     * The inbox screen whose list holds the messages.
     */
    private final MessageListForm owner;

    /**
     * Constructor for MessageFormAction.
     * 
     * @param owner The inbox screen
     */
    MessageFormAction(MessageListForm owner) { 
        this.owner = owner; 
    }

    /**
     * Navigate to MESSAGE_FORM and pass the selected message.
     * 
     * @param event The command event that triggered this navigation
     */
    public final void onAction(Event event) {
        // The list rows are the stored Request objects.
        AppContext.showFormWithData("MESSAGE_FORM", (Request) owner.list.getSelectedItem());
    }
}
