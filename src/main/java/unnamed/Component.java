/*
 * Holds each widget's bounds relative to its parent and lazily loads its styles from UIManager by
 * UIID. It caches the preferred size and marks it stale up the parent chain whenever something
 * changes. Focus changes arrive from the Form through setFocus, which notifies the focus
 * listeners. Painting runs background, paint and border in that order inside this component's
 * bounds. The input hooks do nothing unless a subclass overrides them.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Base of every widget: bounds relative to the parent, styles from the theme by UIID, preferred
 * size, focus, client properties and the key/pointer hooks that subclasses override.
 */
public class Component implements Paintable, StyleListener {
    private int x, y, width, height;
    private Container parent;
    private String uiid = "Component";
    private String name;
    private Style style, selectedStyle, pressedStyle;
    private Dimension preferredSize;
    private boolean fixedPreferredSize;
    private boolean shouldCalcPreferredSize = true;
    /**
     * Components start out not focusable but enabled and visible, so a subclass must call
     * setFocusable(true) to take focus.
     */
    private boolean focusable, enabled = true, visible = true, focused, handlesInput;
    private Hashtable clientProperties;
    private EventDispatcher focusListeners;

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }

    public void setSize(Dimension d) {
        width = d.getWidth();
        height = d.getHeight();
    }

    /** Absolute position on the canvas (the parents' positions and scroll offsets added). */
    public int getAbsoluteX() {
        // Adds this x to the parent's absolute x and subtracts the parent's scroll. For example, a
        // parent at absolute x 10 scrolled by 5, with this x 20, gives 25.
        return parent == null ? x : parent.getAbsoluteX() + x - parent.getScrollX();
    }

    public int getAbsoluteY() {
        return parent == null ? y : parent.getAbsoluteY() + y - parent.getScrollY();
    }

    public int getScrollX() { return 0; }
    public int getScrollY() { return 0; }

    public Container getParent() { return parent; }

    void setParent(Container parent) { this.parent = parent; }

    /** The form this component sits in, or null. */
    public Form getComponentForm() {
        // Starts at this component itself, so a Form returns itself; a component without a Form
        // ancestor returns null.
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public boolean isInForm() { return getComponentForm() != null; }

    public String getUIID() { return uiid; }

    public void setUIID(String id) {
        uiid = id;
        // Clearing the cached styles makes the next getter reload them for the new UIID, and the
        // size is marked stale because padding may differ.
        style = selectedStyle = pressedStyle = null;
        setShouldCalcPreferredSize(true);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /** The style of the current state: the selected style while focused. */
    public Style getStyle() {
        // Calling setFocus therefore switches the style used for painting and size calculation.
        return focused ? getSelectedStyle() : getUnselectedStyle();
    }

    public Style getUnselectedStyle() {
        if (style == null) {
            // Loaded on first use and kept until setUIID or refreshTheme clears it.
            style = UIManager.getInstance().getComponentStyle(uiid);
        }
        return style;
    }

    public void setUnselectedStyle(Style s) { style = s; }

    public Style getSelectedStyle() {
        if (selectedStyle == null) {
            selectedStyle = UIManager.getInstance().getComponentSelectedStyle(uiid);
        }
        return selectedStyle;
    }

    public Style getPressedStyle() {
        if (pressedStyle == null) {
            pressedStyle = UIManager.getInstance().getComponentSelectedStyle(uiid);
        }
        return pressedStyle;
    }

    public void refreshTheme() {
        style = selectedStyle = pressedStyle = null;
        setShouldCalcPreferredSize(true);
    }

    public void styleChanged(String propertyName, Style source) {
        setShouldCalcPreferredSize(true);
        repaint();
    }

    public Dimension getPreferredSize() {
        // A size given to setPreferredSize always wins. Otherwise the size is recalculated only
        // when none exists yet or it was marked stale.
        if (!fixedPreferredSize && (preferredSize == null || shouldCalcPreferredSize)) {
            preferredSize = calcPreferredSize();
            shouldCalcPreferredSize = false;
        }
        return preferredSize;
    }

    public void setPreferredSize(Dimension d) {
        preferredSize = d;
        // Passing null releases the fixed size, so the next getPreferredSize recalculates.
        fixedPreferredSize = d != null;
    }

    public int getPreferredW() { return getPreferredSize().getWidth(); }
    public int getPreferredH() { return getPreferredSize().getHeight(); }
    public int getPreferredWidth() { return getPreferredW(); }
    int getPreferredHeight() { return getPreferredH(); }

    /** Padding only; subclasses add their content. */
    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        // Width adds padding sides 1 and 3, and height adds sides 0 and 2.
        return new Dimension(s.getPaddingPixels(false, 1) + s.getPaddingPixels(false, 3),
                s.getPaddingPixels(false, 0) + s.getPaddingPixels(false, 2));
    }

    protected Dimension calcMinSize() { return calcPreferredSize(); }

    int calcPreferredWidth() { return calcPreferredSize().getWidth(); }

    public void setShouldCalcPreferredSize(boolean b) {
        shouldCalcPreferredSize = b;
        // Only marking stale climbs to the parents, up to the root; clearing the flag stays local.
        if (b && parent != null) {
            parent.setShouldCalcPreferredSize(true);
        }
    }

    public boolean isRTL() { return UIManager.getInstance().getLookAndFeel().isRightToLeft(); }
    public boolean isRightToLeft() { return isRTL(); }

    /**
     * All three flags must hold, so hiding or disabling a component removes it from focus without
     * changing its focusable flag.
     */
    public boolean isFocusable() { return focusable && enabled && visible; }
    public void setFocusable(boolean b) { focusable = b; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean b) { enabled = b; repaint(); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean b) { visible = b; }
    public boolean handlesInput() { return handlesInput; }
    public void setHandlesInput(boolean b) { handlesInput = b; }
    protected void toggleHandlesInput() { handlesInput = !handlesInput; }
    public boolean isFocusSkipped() { return !isFocusable(); }
    public boolean isInitialized() { return isInForm(); }

    public boolean hasFocus() { return focused; }

    public void requestFocus() {
        Form f = getComponentForm();
        if (f != null) {
            f.setFocused(this);
        }
    }

    public void refreshFocus() { repaint(); }

    /** Called by the form when focus arrives or leaves; tells the focus listeners. */
    void setFocus(boolean b) {
        // Setting the same state again returns early, so listeners hear each real change once.
        if (focused == b) {
            return;
        }
        focused = b;
        updateFocusState();
        if (focusListeners != null) {
            focusListeners.fireFocus(this);
        }
    }

    protected void updateFocusState() { repaint(); }

    public void addFocusListener(FocusHandler l) {
        if (focusListeners == null) {
            focusListeners = new EventDispatcher();
        }
        focusListeners.addListener(l);
    }

    public Object getClientProperty(String key) {
        return clientProperties == null ? null : clientProperties.get(key);
    }

    public void putClientProperty(String key, Object value) {
        if (clientProperties == null) {
            clientProperties = new Hashtable();
        }
        // Storing null removes the key, so getClientProperty returns null either way.
        if (value == null) {
            clientProperties.remove(key);
        } else {
            clientProperties.put(key, value);
        }
    }

    /**
     * Every repaint, including the region form below, asks AppManager to repaint the whole
     * display.
     */
    public void repaint() { AppManager.getInstance().repaint(); }

    public void repaint(int x, int y, int w, int h) { repaint(); }

    /** Background, content (paint) and border at this component's position, clipped to its bounds. */
    public void paintComponent(Graphics g) {
        // Invisible or zero-sized components paint nothing, not even a border.
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        // The clip is saved and restored afterwards, so this component's bounds do not keep
        // clipping its siblings.
        int[] clip = g.getClipRect();
        g.intersectClip(x, y, width, height);
        paintBackgrounds(g);
        paint(g);
        paintBorder(g);
        g.setClipRect(clip);
    }

    public void paintBackgrounds(Graphics g) {
        Style s = getStyle();
        // A zero low byte of the transparency skips the background fill.
        if ((s.getTransparency() & 0xff) != 0) {
            g.setColor(s.getBgColor());
            g.fillRect(x, y, width, height);
        }
    }

    protected void paintBorder(Graphics g) {
        Border b = getStyle().getBorder();
        if (b != null) {
            b.paint(g, x, y, width, height);
        }
    }

    public void paint(Graphics g) {
    }

    public boolean animate() { return false; }

    /** Top of the part that must be visible when focused, relative to getY(). */
    int getFocusOffset() { return 0; }

    /** Height of the part that must be visible when focused. */
    int getFocusHeight() { return height; }

    /** True when the component itself uses this UP/DOWN game action (lists moving inside). */
    boolean handlesTraversal(int gameAction) { return false; }

    public void keyPressed(int keyCode) {}
    public void keyReleased(int keyCode) {}
    public void keyRepeated(int keyCode) {}
    public void pointerPressed(int x, int y) {}
    public void pointerReleased(int x, int y) {}
    public void pointerDragged(int x, int y) {}
    /**
     * Multi-point events forward only the first point to the single-point hooks.
     */
    public void pointerPressed(int[] x, int[] y) { pointerPressed(x[0], y[0]); }
    public void pointerReleased(int[] x, int[] y) { pointerReleased(x[0], y[0]); }
    public void pointerDragged(int[] x, int[] y) { pointerDragged(x[0], y[0]); }
    public void pointerHover(int[] x, int[] y) {}
    public void pointerHoverReleased(int[] x, int[] y) {}

    /** True if the absolute point lies inside this component. */
    public boolean contains(int ax, int ay) {
        // The right and bottom edges are excluded, so adjacent components never both contain a
        // shared edge point.
        int cx = getAbsoluteX(), cy = getAbsoluteY();
        return ax >= cx && ax < cx + width && ay >= cy && ay < cy + height;
    }

    void clearPressed() {}
    void setDefaultState() {}
    void refreshAnimation() {}
    void releaseInput() {}
    void setDragging(boolean b) {}
    void clearDrag() {}
    void layoutChildren() {}
    void deinitialize() {}
    void refreshState() {}
    public boolean isBackgroundCached() { return false; }
    protected void addToForm() {}
    protected void removeFromForm() {}
    void bindStyle(Style s) { s.addListener(this); }

    protected String describe() {
        return getClass().getName() + "[name=" + name + ", x=" + x + ", y=" + y + ", w=" + width + ", h=" + height + "]";
    }

    public String toString() { return describe(); }
}
