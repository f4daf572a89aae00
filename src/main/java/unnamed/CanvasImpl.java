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

    private static String text(String key, String fallback) {
        String s = AppContext.getLocalizedText(key);
        return s == null || s.length() == 0 ? fallback : s;
    }

    private static void makeCommands() {
        confirmCommand = new Command(text("ok", "OK"), Command.OK, 1);
        cancelCommand = new Command(text("cancel", "Cancel"), Command.CANCEL, 2);
    }

    /** Opens a native TextBox for t; GameDisplay.commandAction writes the text back on OK. */
    void editString(TextField t) {
        makeCommands();
        int max = Math.max(t.getMaxSize(), t.getText().length());
        String title = t.getComponentForm() == null ? "" : t.getComponentForm().getTitle();
        try {
            textBox = new TextBox(title, t.getText(), max, t.getConstraint());
        } catch (IllegalArgumentException e) {
            textBox = new TextBox(title, "", max, t.getConstraint());
        }
        textBox.addCommand(confirmCommand);
        textBox.addCommand(cancelCommand);
        textBox.setCommandListener(canvas);
        editTarget = t;
        display.setCurrent(textBox);
    }

    /** Opens a native List with the rows of c; choosing one selects it in c. */
    void chooseFrom(ComboBox c) {
        makeCommands();
        String title = c.getComponentForm() == null ? "" : c.getComponentForm().getTitle();
        choice = new List(title, List.IMPLICIT, c.getRowTexts(), null);
        choice.setSelectedIndex(Math.max(0, c.getSelectedIndex()), true);
        choice.addCommand(cancelCommand);
        choice.setCommandListener(this);
        choiceTarget = c;
        display.setCurrent(choice);
    }

    public void commandAction(Command c, Displayable d) {
        if (d != choice) {
            return;
        }
        display.setCurrent(canvas);
        if (c == List.SELECT_COMMAND) {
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
        AppManager.getInstance().repaint();
    }

    void setCommands(Vector commands) {
        canvas.setCommands(commands);
    }

    /** One input event, run on the dispatch thread against the current form. */
    private static final class Input implements Runnable {
        private final int type, a, b;

        Input(int type, int a, int b) {
            this.type = type;
            this.a = a;
            this.b = b;
        }

        public void run() {
            Form f = AppManager.getInstance().getCurrentForm();
            if (f == null) {
                return;
            }
            switch (type) {
            case 0: f.keyPressed(a); break;
            case 1: f.keyReleased(a); break;
            case 2: f.pointerPressed(a, b); break;
            case 3: f.pointerReleased(a, b); break;
            case 4: f.pointerDragged(a, b); break;
            default: AppManager.getInstance().refreshForm(f, true);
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
    static void onShowNotify(CanvasImpl impl) { post(5, 0, 0); }
    static void onHideNotify(CanvasImpl impl) {}
}
