package unnamed;

/**
 * Menu item tied to one TextField whose id picks its effect. Id 2 cancels the field's input. Id 1
 * stamps the current time as the last input, clears both pending flags and restarts input. Any
 * other id only consumes the event.
 */
final class ModeSwitchAction extends Item {
    private final TextField owner;

    ModeSwitchAction(TextField owner, String text, int id) {
        super(text, id);
        this.owner = owner;
    }

    @Override
    public final void onAction(Event event) {
        event.consume();

        switch (getId()) {
            case 2:
                event.consume();
                owner.cancelInput();

                return;
            case 1:
                TextField.setLastInputTime(owner, System.currentTimeMillis());
                TextField.setPendingInput(owner, false);
                TextField.setPendingCommit(owner, false);
                owner.restartInput();

                return;
        }
    }
}
