package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A full-screen form: a title bar, a vertically scrolling content pane and soft-key commands.
 * UP/DOWN move the focus between focusable components and the content scrolls to the focused
 * one (past the first or last one, it scrolls on while there is more); other keys go to the
 * focused component. Commands run through dispatchEvent.
 */
public class Form extends Container {
    private final BaseComponent title = new BaseComponent();
    private final Container contentPane = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    private final Vector commands = new Vector();
    private Item backCommand;
    private Item defaultCommand;
    private ActionListener commandListener;
    private Component focused;

    public Form() {
        setUIID("Form");
        title.setUIID("Title");
        title.setAlignment(4);
        contentPane.setUIID("ContentPane");
        contentPane.setScrollableY(true);
        // The title and content pane get this form as parent without being added as children. They
        // are positioned only by revalidate and painted only by paint.
        title.setParent(this);
        contentPane.setParent(this);
    }

    public void setTitle(String s) {
        title.setText(s);
        repaint();
    }

    public String getTitle() { return title.getText(); }
    public Container getContentPane() { return contentPane; }

    public void addComponent(Component c) { contentPane.addComponent(c); }
    public void addComponent(Object constraints, Component c) { contentPane.addComponent(constraints, c); }
    public void setLayout(ContainerLayout layout) { contentPane.setLayout(layout); }
    public int getComponentCount() { return contentPane.getComponentCount(); }
    public Component getComponentAt(int i) { return contentPane.getComponentAt(i); }
    public Component findByName(String name) { return contentPane.findByName(name); }

    public void addCommand(Item cmd) {
        // Adding the same command twice has no effect.
        if (!commands.contains(cmd)) {
            commands.addElement(cmd);
            refreshCommands();
        }
    }

    public int getCommandCount() { return commands.size(); }
    public Item getCommand(int i) { return (Item) commands.elementAt(i); }
    public Vector getCommands() { return commands; }

    public void setBackCommand(Item cmd) {
        backCommand = cmd;
        // The back command also goes into the soft-key list, at most once.
        addCommand(cmd);
    }

    public Item getBackCommand() { return backCommand; }
    public Item getDefaultCommand() { return defaultCommand; }
    public void setDefaultCommand(Item cmd) { defaultCommand = cmd; }

    /** The listener that runs commands after the command itself (the navigator's ActionTask). */
    public void setActionListener(ActionListener l) { commandListener = l; }

    private void refreshCommands() {
        // A form that is not on screen only records the command; the soft keys stay as they are.
        if (AppManager.getInstance().getCurrentForm() == this) {
            AppManager.getInstance().setCommands(commands);
        }
    }

    /**
     * Runs a command: the command's own onAction, then the form's command listener, each only
     * while the event is not consumed.
     */
    public void dispatchEvent(Item cmd, Event ev) {
        // A command that consumes the event stops the form's listener from running.
        if (cmd != null && !ev.isConsumed()) {
            cmd.onAction(ev);
        }
        if (commandListener != null && !ev.isConsumed()) {
            commandListener.onAction(ev);
        }
    }

    public void show() { AppManager.getInstance().setCurrent(this); }

    /** Lays the form out at the screen size and keeps a focused component. */
    public void revalidate() {
        AppManager m = AppManager.getInstance();
        int w = m.getScreenWidth(), h = m.getScreenHeight();
        setX(0);
        setY(0);
        setWidth(w);
        setHeight(h);
        // An empty title takes no height, so the content starts at the top of the screen.
        int th = title.getText().length() == 0 ? 0 : title.getPreferredH();
        title.setX(0);
        title.setY(0);
        title.setWidth(w);
        title.setHeight(th);
        contentPane.setX(0);
        contentPane.setY(th);
        contentPane.setWidth(w);
        contentPane.setHeight(h - th);
        contentPane.setShouldCalcPreferredSize(true);
        contentPane.calculateLayout();
        // Rows that wrap are measured at the widths the first pass gave: lay out once more.
        remeasure(contentPane);
        contentPane.calculateLayout();
        Vector v = getFocusables();
        // Focus is kept while the component is still focusable. Otherwise it moves to the first
        // focusable component, or to null when there is none.
        if (focused == null || !v.contains(focused)) {
            setFocused(v.size() > 0 ? (Component) v.elementAt(0) : null);
        } else {
            scrollToVisible(focused);
        }
        repaint();
    }

    /** Marks c and every component in it to measure its preferred size again. */
    private static void remeasure(Container c) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            if (c.getComponentAt(i) instanceof Container) {
                remeasure((Container) c.getComponentAt(i));
            } else {
                c.getComponentAt(i).setShouldCalcPreferredSize(true);
            }
        }
        c.setShouldCalcPreferredSize(true);
    }

    Vector getFocusables() {
        Vector v = new Vector();
        contentPane.collectFocusable(v);
        return v;
    }

    public Component getFocused() { return focused; }

    /** The focused component (compared with command sources by ActionTask). */
    public Object getFocusedItem() { return focused; }

    public void setFocused(Component c) {
        if (focused == c) {
            return;
        }
        if (focused != null) {
            focused.setFocus(false);
        }
        focused = c;
        if (c != null) {
            c.setFocus(true);
            scrollToVisible(c);
        }
        repaint();
    }

    /** Scrolls the content pane so the focused part of c is visible. */
    public void scrollToVisible(Component c) {
        // Top is measured in content coordinates, plus the focused part's offset. For example,
        // with the pane at y 30, scroll 40 and the component at y 50, top is 60.
        int top = c.getAbsoluteY() + contentPane.getScrollY() - contentPane.getAbsoluteY() + c.getFocusOffset();
        // A part taller than the pane is clamped to the pane's height, so its top edge is what
        // gets shown.
        int bottom = top + Math.min(c.getFocusHeight(), contentPane.getHeight());
        int sy = contentPane.getScrollY();
        if (top < sy) {
            sy = top;
        } else if (bottom > sy + contentPane.getHeight()) {
            // Scrolls just far enough to show the bottom. For example, bottom 260 in a 200-high
            // pane gives scroll 60.
            sy = bottom - contentPane.getHeight();
        }
        Vector v = getFocusables();
        // When the first focusable component has focus at offset 0, the scroll goes back to the
        // top. Unfocusable content above it then stays in view.
        if (v.size() > 0 && focused == v.elementAt(0) && c.getFocusOffset() == 0) {
            sy = Math.min(sy, 0);
        }
        contentPane.setScrollY(sy);
    }

    public void keyPressed(int keyCode) {
        // Recorded so that keyReleased can ignore a release whose press it never saw.
        pressedKey = keyCode;
        int action = AppManager.getInstance().getAction(keyCode);
        // A component that can move within itself, such as a list selection, gets UP and DOWN
        // before the form does.
        if ((action == Canvas.UP || action == Canvas.DOWN) && (focused == null || !focused.handlesTraversal(action))) {
            Vector v = getFocusables();
            int step = action == Canvas.UP ? -1 : 1, i = v.indexOf(focused) + step;
            // With nothing to focus, or past the first or last one, the content scrolls while
            // there is more of it that way; only then does the focus wrap around.
            if (i < 0 || i >= v.size()) {
                int sy = contentPane.getScrollY();
                // Scrolls 20 pixels per press. When the scroll position does not change, the
                // content is at its end, and focus moves on and wraps.
                contentPane.setScrollY(sy + 20 * step);
                if (v.size() == 0 || contentPane.getScrollY() != sy) {
                    repaint();
                    return;
                }
            }
            moveFocus(step);
            return;
        }
        if (focused != null) {
            focused.keyPressed(keyCode);
        }
    }

    /** Moves the focus step places on among the focusable components, wrapping around. */
    void moveFocus(int step) {
        Vector v = getFocusables();
        int i = v.indexOf(focused) + step;
        // Adding the size keeps the index non-negative. For example, with 3 components, index 0
        // and step -1 gives (−1+3)%3 = 2. The list must not be empty; keyPressed returns before
        // this when it is.
        setFocused((Component) v.elementAt((i + v.size()) % v.size()));
    }

    public void keyReleased(int keyCode) {
        // A release whose press went to another screen (the phone's menu, list or text box, or
        // the form before this one) is not a key press on this form.
        if (keyCode != pressedKey) {
            return;
        }
        // Cleared so that a second release of the same key is ignored.
        pressedKey = 0;
        int action = AppManager.getInstance().getAction(keyCode);
        if (action == Canvas.UP || action == Canvas.DOWN) {
            // Only a component that takes UP or DOWN itself gets the release, matching keyPressed.
            if (focused == null || !focused.handlesTraversal(action)) {
                return;
            }
        }
        if (focused != null) {
            focused.keyReleased(keyCode);
        }
    }

    /** The key last pressed on this form (0 once released). */
    private int pressedKey;

    public void pointerPressed(int x, int y) {
        Component c = contentPane.getComponentAt(x, y);
        // A tap on an unfocusable child focuses its nearest focusable ancestor. A tap with no such
        // ancestor does nothing.
        while (c != null && !c.isFocusable()) {
            c = c.getParent();
        }
        if (c != null) {
            setFocused(c);
            c.pointerPressed(x, y);
        }
    }

    public void pointerReleased(int x, int y) {
        // A release outside the focused component is dropped, so dragging off it cancels the tap.
        if (focused != null && focused.contains(x, y)) {
            focused.pointerReleased(x, y);
        }
    }

    public void pointerDragged(int x, int y) {
        if (focused != null) {
            focused.pointerDragged(x, y);
        }
    }

    public void paint(Graphics g) {
        title.paintComponent(g);
        contentPane.paintComponent(g);
        paintOverlay(g);
    }

    public void paintOverlay(Graphics g) {
    }

    public void registerAnimated(Paintable p) {}
    public void deregisterAnimated(Paintable p) {}
}
