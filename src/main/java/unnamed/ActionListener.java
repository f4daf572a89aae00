package unnamed;

/** Receives action events: commands, button presses, list and combo selections. */
public interface ActionListener {
    /**
     * Listeners tell which item fired from the event's source. They may consume the event, as
     * BalanceForm does.
     */
    void onAction(Event e);
}
