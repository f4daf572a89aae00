package unnamed;

/**
 * A one-line text field. FIRE (or a digit key) opens the phone's own text box; OK writes the text
 * back and fires the action listeners. The constraint is a MIDP TextField constraint; a
 * password field shows stars.
 */
public class TextField extends Component {
    private String text = "";
    private int constraint;
    private int maxSize = 100;
    private boolean editable = true;
    private final EventDispatcher listeners = new EventDispatcher();

    public TextField() {
        setUIID("TextField");
        setFocusable(true);
    }

    public String getText() { return text; }

    public void setText(String s) {
        // null is stored as "", so getText never returns null and getDisplayText and setCaret can
        // always call length().
        text = s == null ? "" : s;
        setShouldCalcPreferredSize(true);
        repaint();
    }

    public int getConstraint() { return constraint; }
    public void setConstraint(int c) { constraint = c; }
    public int getMaxSize() { return maxSize; }
    public void setMaxSize(int m) { maxSize = m; }
    public void setEditable(boolean b) { editable = b; }

    public void addActionListener(ActionListener l) { listeners.addListener(l); }
    public void removeActionListener(ActionListener l) { listeners.removeListener(l); }

    /** Called with the text from the native editor: stores it and tells the listeners. */
    void editingComplete(String s) {
        setText(s);
        // The text is stored before the listeners fire, so a listener that calls getText sees the
        // new text.
        listeners.fireAction(new Event(this));
    }

    public void keyReleased(int keyCode) {
        // A read-only or disabled field ignores keys and never opens the native editor.
        if (!editable || !isEnabled()) {
            return;
        }
        // Game action 8 is FIRE. Only FIRE or a digit key opens the editor; all other keys leave
        // the field as it is.
        if (AppManager.getInstance().getAction(keyCode) == 8 || (keyCode >= '0' && keyCode <= '9')) {
            AppManager.getInstance().editString(this);
        }
    }

    public void pointerReleased(int x, int y) {
        if (editable && isEnabled()) {
            AppManager.getInstance().editString(this);
        }
    }

    /** The text as shown: stars for a password field. */
    String getDisplayText() {
        // PASSWORD is a flag bit that can be combined with other constraint values, so it is
        // tested with a mask.
        if ((constraint & javax.microedition.lcdui.TextField.PASSWORD) == 0) {
            return text;
        }
        // One star per character, so the length of the text still shows.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            b.append('*');
        }
        return b.toString();
    }

    protected Dimension calcPreferredSize() {
        return fieldSize(getStyle());
    }

    /** Ten wide letters by one line, plus padding (text fields and combo boxes). */
    static Dimension fieldSize(Style s) {
        // The size never depends on the text, so long text does not widen the field. Padding sides
        // 1 and 3 add to the width, and sides 0 and 2 add to the height.
        return new Dimension(s.getFont().stringWidth("WWWWWWWWWW") + s.getPaddingPixels(false, 1) + s.getPaddingPixels(false, 3),
                s.getFont().getHeight() + s.getPaddingPixels(false, 0) + s.getPaddingPixels(false, 2));
    }

    public void paint(Graphics g) {
        BaseComponent.paintLabel(g, this, getDisplayText(), null, getStyle());
    }

    public void paintBorder(Graphics g) {
        super.paintBorder(g);
        paintFrame(g, this);
    }

    /** Where the theme gives c no border: a grey frame, in the foreground colour when focused. */
    static void paintFrame(Graphics g, Component c) {
        // A border set by the theme suppresses this frame.
        if (c.getStyle().getBorder() == null) {
            g.setColor(c.hasFocus() ? c.getStyle().getFgColor() : 0x808080);
            // Width and height less one, because drawRect covers one pixel more than its size and
            // would spill past the right and bottom edges.
            g.drawRect(c.getX(), c.getY(), c.getWidth() - 1, c.getHeight() - 1);
        }
    }

    // Input-state members used by the virtual keyboard helpers (VirtualKeyboardTextField,
    // ModeSwitchAction): a caret and pending flags; native editing needs none of them.
    private int caret;
    private long lastInputTime;
    private boolean pendingInput, pendingCommit;

    public String getInitialText() { return text; }
    public int getCaretPosition() { return caret; }
    /**
     * Clamped to 0..text.length(). With text "abc", setCaret(7) gives 3 and setCaret(-2) gives 0.
     */
    public void setCaret(int i) { caret = Math.max(0, Math.min(i, text.length())); }
    void syncToTarget() { repaint(); }
    /**
     * Accepts non-null text of at most maxSize characters (100 by default). setText itself applies
     * no limit.
     */
    public boolean validateInput(String s) { return s != null && s.length() <= maxSize; }
    public void cancelInput() { pendingInput = pendingCommit = false; }
    public void restartInput() { pendingInput = true; }
    static void setLastInputTime(TextField t, long time) { t.lastInputTime = time; }
    static void setPendingInput(TextField t, boolean b) { t.pendingInput = b; }
    static void setPendingCommit(TextField t, boolean b) { t.pendingCommit = b; }
}
