/*
 * Wraps a GameCanvas for CanvasImpl. setCommands turns the current Item list into platform
 * commands, and commandAction either finishes an in-progress text edit or queues the chosen Item
 * on AppManager's serial queue. run blocks its thread until setRunning(true) is called. run and
 * setRunning share the running flag and CanvasImpl's lock, and the canvas Graphics is fetched once
 * and reused.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Bridges the platform canvas to CanvasImpl: input, size and visibility callbacks are forwarded,
 * and soft-key commands are built from the form's Item list.
 */
final class GameDisplay extends GameCanvas implements Runnable, CommandListener {
    /**
     * Exit flag for run's loop. setRunning writes it, and run reads it after each wait.
     */
    private boolean running;
    /**
     * Commands currently added to the canvas, kept so that the next setCommands can remove them.
     */
    private Command[] commands;
    private Graphics graphics;
    private final CanvasImpl impl;

    public final void setCommands(Vector items) {
        int i;
        // Old commands are removed first; without this, each call would add to the soft-key menu
        // instead of replacing it.
        if (this.commands != null) {
            for (i = 0; i < this.commands.length; i++) {
                removeCommand(this.commands[i]);
            }
        }
        setCommandListener(this);
        // An empty Vector gives a zero-length array and no commands.
        this.commands = new Command[items.size()];
        Item backCommand = null;
        if (AppManager.getInstance().getCurrentForm() != null) {
            backCommand = AppManager.getInstance().getCurrentForm().getBackCommand();
        }
        // For example, with items [Send, Back] where Back is the form's back command, Send becomes
        // OK with priority 1 and Back becomes BACK with priority 2.
        for (i = 0; i < this.commands.length; i++) {
            Item command = (Item) items.elementAt(i);
            // the form's back command becomes type BACK, the first other one type OK
            if (command == backCommand) {
                this.commands[i] = new ItemCommand(this, command, Command.BACK, i + 1);
            } else if (i == 0) {
                this.commands[i] = new ItemCommand(this, command, Command.OK, i + 1);
            } else {
                // Entries other than the back command and the first get type SCREEN from the
                // three-argument constructor; priority is position plus one, so the first entry
                // gets 1.
                this.commands[i] = new ItemCommand(this, command, i + 1);
            }
            addCommand(this.commands[i]);
        }
    }

    /**
     * Blocks until the flag is set. The 50 ms timeout makes the flag be rechecked even if a notify
     * is missed.
     */
    public final void run() {
        while (!this.running) {
            synchronized (CanvasImpl.getLock()) {
                try {
                    CanvasImpl.getLock().wait(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void setRunning(boolean z) {
        this.running = z;
        // The notify wakes one thread waiting in run, so it sees the new flag without waiting out
        // the timeout.
        synchronized (CanvasImpl.getLock()) {
            CanvasImpl.getLock().notify();
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        // A native text box is being edited. The canvas is shown again, text is passed on only for
        // the confirm command, and on both confirm and cancel the box is dropped and this canvas's
        // run is released.
        if (displayable == this.impl.textBox) {
            CanvasImpl.display.setCurrent(CanvasImpl.getCanvas(this.impl));
            if (command == CanvasImpl.confirmCommand) {
                String text = this.impl.textBox.getString();
                this.impl.getTextArea().setVisible(true);
                AppManager.onEditingComplete(this.impl.editTarget, text);
            }
            this.impl.textBox = null;
            ((GameDisplay) CanvasImpl.getCanvas(this.impl)).setRunning(true);
            return;
        }
        if (command instanceof ItemCommand) {
            Item item = ((ItemCommand) command).item;
            // The Item is run later on the app's serial queue, not inside the platform's command
            // callback.
            AppManager.getInstance().callSerially(new ShowScreenTask(this, item));
        }
    }

    GameDisplay(CanvasImpl impl) {
        // Passing false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        this.impl = impl;
    }

    public final Graphics getGraphics() {
        if (this.graphics == null) {
            this.graphics = super.getGraphics();
        }
        return this.graphics;
    }

    protected final void keyPressed(int keyCode) {
        CanvasImpl.onKeyPressed(this.impl, keyCode);
    }

    protected final void keyReleased(int keyCode) {
        CanvasImpl.onKeyReleased(this.impl, keyCode);
    }

    protected final void pointerDragged(int x, int y) {
        CanvasImpl.onPointerDragged(this.impl, x, y);
    }

    protected final void pointerPressed(int x, int y) {
        // Any pointer press marks the app as touch-screen; nothing in this class sets it back.
        AppManager.getInstance().setTouchScreen(true);
        CanvasImpl.onPointerPressed(this.impl, x, y);
    }

    protected final void pointerReleased(int x, int y) {
        CanvasImpl.onPointerReleased(this.impl, x, y);
    }

    protected final void sizeChanged(int width, int height) {
        CanvasImpl.onSizeChanged(this.impl, width, height);
    }

    protected final void hideNotify() {
        CanvasImpl.onHideNotify(this.impl);
    }

    protected final void showNotify() {
        CanvasImpl.onShowNotify(this.impl);
    }
}
