/*
 * Links the phone's display to the toolkit. It creates the GameDisplay canvas and turns key,
 * pointer, size and show events into Input tasks queued on the AppManager dispatch thread. It also
 * swaps in a native TextBox to edit a TextField or a native List to choose a ComboBox row. The
 * display and the soft-key commands are static and shared. The edit and choice targets are set
 * when a native screen opens and are read back when it closes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

/**
 * The platform side of the display: owns the host canvas (GameDisplay), passes its input to the
 * dispatch thread, and opens the phone's own TextBox (text editing) and List (combo choice).
 */
public class CanvasImpl implements CommandListener {
    static Display display;
    static Command confirmCommand;
    private static Command cancelCommand;
    private static final Object lock = new Object();
    TextBox textBox;
    TextField editTarget;
    private List choice;
    private ComboBox choiceTarget;
    private final GameDisplay canvas;

    CanvasImpl() {
        canvas = new GameDisplay(this);
    }

    static Object getLock() { return lock; }

    static GameDisplay getCanvas(CanvasImpl impl) { return impl.canvas; }

    TextField getTextArea() { return editTarget; }

    /**
     * A missing or empty localized text falls back to the given label.
     */
    private static String text(String key, String fallback) {
        String localized = AppContext.getLocalizedText(key);
        return localized == null || localized.length() == 0 ? fallback : localized;
    }

    /**
     * The commands are rebuilt each time a native screen opens, so their labels follow the current
     * localized text.
     */
    private static void makeCommands() {
        confirmCommand = new Command(text("ok", "OK"), Command.OK, 1);
        cancelCommand = new Command(text("cancel", "Cancel"), Command.CANCEL, 2);
    }

    /** Opens a native TextBox for field; GameDisplay.commandAction writes the text back on OK. */
    void editString(TextField field) {
        makeCommands();
        // The limit is at least the length of the current text, so the TextBox can hold the
        // existing value.
        int max = Math.max(field.getMaxSize(), field.getText().length());
        String title = field.getComponentForm() == null ? "" : field.getComponentForm().getTitle();
        try {
            textBox = new TextBox(title, field.getText(), max, field.getConstraint());
        } catch (IllegalArgumentException e) {
            textBox = new TextBox(title, "", max, field.getConstraint());
        }
        textBox.addCommand(confirmCommand);
        textBox.addCommand(cancelCommand);
        // The canvas, not this object, listens to the TextBox. editTarget records the field the
        // edited text belongs to.
        textBox.setCommandListener(canvas);
        editTarget = field;
        display.setCurrent(textBox);
    }

    /** Opens a native List with the rows of combo; choosing one selects it in combo. */
    void chooseFrom(ComboBox combo) {
        makeCommands();
        String title = combo.getComponentForm() == null ? "" : combo.getComponentForm().getTitle();
        choice = new List(title, List.IMPLICIT, combo.getRowTexts(), null);
        // A combo with no selection (index below 0) starts the list at row 0.
        choice.setSelectedIndex(Math.max(0, combo.getSelectedIndex()), true);
        choice.addCommand(cancelCommand);
        choice.setCommandListener(this);
        choiceTarget = combo;
        display.setCurrent(choice);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Only the List opened by chooseFrom is handled here; TextBox commands go to the canvas.
        if (displayable != choice) {
            return;
        }
        display.setCurrent(canvas);
        // Choosing a row in an IMPLICIT List fires SELECT_COMMAND, while cancel only returns to
        // the canvas. The index and target are copied into finals before the fields are cleared,
        // and the selection is then applied on the dispatch thread.
        if (command == List.SELECT_COMMAND) {
            final int index = choice.getSelectedIndex();
            final ComboBox target = choiceTarget;
            AppManager.getInstance().callSerially(new Runnable() {
                public void run() {
                    target.setSelectedIndex(index);
                }
            });
        }
        choice = null;
        choiceTarget = null;
        // A repaint is requested because the canvas was covered by the list.
        AppManager.getInstance().repaint();
    }

    void setCommands(Vector commands) {
        canvas.setCommands(commands);
    }

    /** One input event, run on the dispatch thread against the current form. */
    private static final class Input implements Runnable {
        /**
         * type picks the form method below. a and b carry the key code, the pointer x and y, or
         * the new width and height.
         */
        private final int type, a, b;

        Input(int type, int a, int b) {
            this.type = type;
            this.a = a;
            this.b = b;
        }

        public void run() {
            Form form = AppManager.getInstance().getCurrentForm();
            if (form == null) {
                return;
            }
            switch (type) {
            case 0: form.keyPressed(a); break;
            case 1: form.keyReleased(a); break;
            case 2: form.pointerPressed(a, b); break;
            case 3: form.pointerReleased(a, b); break;
            case 4: form.pointerDragged(a, b); break;
            // Type 5, posted for size changes and show notifications, revalidates the form only
            // when it is still current.
            default: AppManager.getInstance().refreshForm(form, true);
            }
        }
    }

    private static void post(int type, int a, int b) {
        AppManager.getInstance().callSerially(new Input(type, a, b));
    }

    static void onKeyPressed(CanvasImpl impl, int key) { post(0, key, 0); }
    static void onKeyReleased(CanvasImpl impl, int key) { post(1, key, 0); }
    static void onPointerPressed(CanvasImpl impl, int x, int y) { post(2, x, y); }
    static void onPointerReleased(CanvasImpl impl, int x, int y) { post(3, x, y); }
    static void onPointerDragged(CanvasImpl impl, int x, int y) { post(4, x, y); }
    static void onSizeChanged(CanvasImpl impl, int w, int h) { post(5, w, h); }
    /**
     * Showing the canvas again is posted as type 5 with zero sizes, which only relays out the
     * form.
     */
    static void onShowNotify(CanvasImpl impl) { post(5, 0, 0); }
    static void onHideNotify(CanvasImpl impl) {}
}
