package unnamed;

/**
 * A selectable toggle component with optional text label.
 * The theme property checkBoxOppositeSideBool tells whether the box is placed on the opposite side.
 */
public class CheckBoxItem extends CommandButton {

    /**
     * Creates a CheckBox with the given text.
     *
     * @param text The label to display next to the checkbox
     */
    public CheckBoxItem(String text) {
        this(text, null);
    }

    /**
     * Creates a CheckBox with no text.
     */
    public CheckBoxItem() {
        // Uses empty text, not null, and no icon.
        this("");
    }

    /**
     * Creates a CheckBox with the given icon.
     *
     * @param icon The component icon
     */
    public CheckBoxItem(Image icon) {
        this("", icon);
    }

    /**
     * Creates a CheckBox with the given text and icon.
     *
     * @param text The label to display
     * @param icon The component icon
     */
    public CheckBoxItem(String text, Image icon) {
        super(text, icon);
        setUIID("CheckBox");
        // The theme setting is read here and again in refreshTheme. An absent property keeps the
        // current value, which starts as false.
        loadOppositeSideSetting();
    }


    /**
     * Returns the checked state of the CheckBox.
     *
     * @return true if checked, false otherwise
     */
    public final boolean isSelected() {
        return checked;
    }

    /**
     * Sets the checked state of the CheckBox.
     *
     * @param checked true to check, false to uncheck
     */
    public final void setChecked(boolean checked) {
        // Repaints so the change shows at once.
        this.checked = checked;
        repaint();
    }

    /**
     * Toggles the checked state when the box fires (FIRE key or pointer release).
     *
     * @param x The x-coordinate of the pointer event, -1 for a key
     * @param y The y-coordinate of the pointer event, -1 for a key
     */
    public final void fireAction(int x, int y) {
        // The state is toggled before the listeners run, so they see the new state.
        checked = !checked;
        super.fireAction(x, y);
    }

    /**
     * Paints the CheckBox through the look and feel: drawChecked (box on the right) when
     * isRightToLeft() is true, drawUnchecked (box on the left) otherwise; both show the state.
     *
     * @param g The Graphics object for drawing
     */
    public void paint(Graphics g) {
        UIManager tm = UIManager.getInstance();
        // The drawing is chosen by layout direction; the look and feel draws the checked state.
        if (isRightToLeft()) {
            tm.getLookAndFeel().drawChecked(g, this);
        } else {
            tm.getLookAndFeel().drawUnchecked(g, this);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected final Style getStyleState() {
        UIManager tm = UIManager.getInstance();
        return tm.getLookAndFeel().getCheckBoxStyle(this);
    }


    /**
     * Returns a string description of this CheckBox.
     *
     * @return A string containing the checked state of the CheckBox
     */
    protected final String describe() {
        return super.describe() + ", selected = " + checked;
    }

    final void layoutChildren() {
        super.layoutChildren();
    }

    /**
     * Loads the oppositeSide setting from the theme.
     */
    private void loadOppositeSideSetting() {
        Object val = UIManager.getInstance().getBooleanProperty("checkBoxOppositeSideBool");
        if (val != null) {
            oppositeSide = ((Boolean) val).booleanValue();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void refreshTheme() {
        super.refreshTheme();
        loadOppositeSideSetting();
    }

    final int calcPreferredWidth() {
        // Right-to-left layout uses the plain width.
        if (isRightToLeft()) {
            return super.calcPreferredWidth();
        }
        LookAndFeel lf = UIManager.getInstance().getLookAndFeel();
        // Without box images from LookAndFeel, the box is taken as a square as wide as the
        // component's height, and its width plus the gap is subtracted.
        if (!(lf instanceof LookAndFeel)) {
            return super.calcPreferredWidth() - (getHeight() + getGap());
        }
        Image[] rs = ((LookAndFeel) lf).getCheckBoxStyles();
        if (rs == null) {
            return super.calcPreferredWidth() - (getHeight() + getGap());
        }
        // Index 1 is the checked image and 0 the unchecked one. The width drops by that image's
        // preferred width, so 80 - 16 = 64.
        int s = (checked) ? 1 : 0;
        return super.calcPreferredWidth() - rs[s].getPreferredWidth();
    }

    /**
     * Returns whether the theme places the checkbox on the opposite side.
     */
    public final boolean isOppositeSide() {
        return oppositeSide;
    }

    /** Whether the CheckBox is currently checked */
    private boolean checked = false;
    private boolean oppositeSide;
}
