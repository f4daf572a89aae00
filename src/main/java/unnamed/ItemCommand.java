package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Platform command that carries the AppCommand it was made from, so commandAction can find it
 * again.
 */
final class ItemCommand extends Command {
    AppCommand item;

    public ItemCommand(GameDisplay gameDisplay, AppCommand command, int i) {
        // Type 1 is SCREEN; the last argument is the priority.
        super(command.getLabel(), 1, i);
        this.item = command;
    }

    public ItemCommand(GameDisplay gameDisplay, AppCommand command, int i, int i2) {
        super(command.getLabel(), i, i2);
        this.item = command;
    }
}
