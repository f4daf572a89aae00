package unnamed;

/**
 * Internal action class for message form navigation.
 * Implements the Action interface to handle transition to MESSAGE_FORM with message data.
 */
final class MessageFormAction implements Action {

    /**
     * Reference to the parent FormHolder containing the message data.
     */
    private final FormHolder owner;

    /**
     * Constructor for MessageFormAction.
     * 
     * @param owner The FormHolder containing the message data to display
     */
    MessageFormAction(FormHolder owner) { 
        this.owner = owner; 
    }

    /**
     * Navigate to MESSAGE_FORM and pass the associated message data.
     * 
     * @param event The command event that triggered this navigation
     */
    public final void performAction(Event event) {
        // The owner's form data is cast to Request, so any other data type throws
        // ClassCastException here.
        AppContext.showFormWithData("MESSAGE_FORM", (Request) owner.form.getData());
    }
}
