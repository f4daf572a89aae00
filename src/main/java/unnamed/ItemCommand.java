package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Platform command that carries the Item it was made from, so commandAction can find it
 * again.
 */
final class ItemCommand extends Command {
    Item item;

    public ItemCommand(GameDisplay gameDisplay, Item command, int priority) {
        super(command.getText(), Command.SCREEN, priority);
        this.item = command;
    }

    public ItemCommand(GameDisplay gameDisplay, Item command, int commandType, int priority) {
        super(command.getText(), commandType, priority);
        this.item = command;
    }
}
