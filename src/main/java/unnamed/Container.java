package unnamed;

import java.util.Vector;

/**
 * A component holding children placed by a ContainerLayout. Children's positions are relative to
 * the container; a vertically scrollable container lays out at its preferred height and shows the
 * part given by its scroll offset.
 */
public class Container extends Component {
    private final Vector children = new Vector();
    private ContainerLayout layout;
    private boolean scrollableY;
    private int scrollY;

    public Container() {
        // The default layout stacks children vertically.
        this(new BoxLayout(BoxLayout.Y_AXIS));
    }

    public Container(ContainerLayout layout) {
        this.layout = layout;
        setUIID("Container");
    }

    public void setLayout(ContainerLayout layout) {
        this.layout = layout;
        setShouldCalcPreferredSize(true);
    }

    public ContainerLayout getLayout() { return layout; }

    public void addComponent(Component c) {
        addComponent(null, c);
    }

    public void addComponent(Object constraints, Component c) {
        // The layout sees the child, with its constraints (null from the one-argument form),
        // before it joins the children.
        layout.addLayoutComponent(constraints, c, this);
        c.setParent(this);
        children.addElement(c);
        setShouldCalcPreferredSize(true);
    }

    public void removeComponent(Component c) {
        layout.removeLayoutComponent(c);
        children.removeElement(c);
        c.setParent(null);
        setShouldCalcPreferredSize(true);
    }

    public int getComponentCount() { return children.size(); }
    public int getChildCount() { return getComponentCount(); }
    public Component getComponentAt(int i) { return (Component) children.elementAt(i); }
    public Component getComponent(int i) { return getComponentAt(i); }
    public Component getChildAt(int i) { return getComponentAt(i); }
    public int indexOf(Component c) { return children.indexOf(c); }

    /** Width the layout may use. */
    public int getAvailableWidth() { return getWidth(); }

    /** Height the layout may use: the preferred height when scrolling vertically. */
    public int getAvailableHeight() {
        // A scrolling container lays out over at least its own height, and over its preferred
        // height when that is larger.
        return scrollableY ? Math.max(getHeight(), getPreferredH()) : getHeight();
    }

    public int getSideGap() { return 0; }
    public int getBottomGap() { return 0; }
    public boolean isScrollableX() { return false; }
    public boolean isScrollableY() { return scrollableY; }
    public void setScrollableY(boolean b) { scrollableY = b; }
    public int getScrollY() { return scrollY; }

    public void setScrollY(int y) {
        // Clamped to 0 through the available height minus the visible height. With height 100 and
        // preferred 250 the range is 0 to 150; a container that does not scroll stays at 0.
        scrollY = Math.max(0, Math.min(y, getAvailableHeight() - getHeight()));
    }

    /** Lays out the children and then every child container. */
    public void calculateLayout() {
        layout.layoutContainer(this);
        for (int i = 0; i < children.size(); i++) {
            Component c = getComponentAt(i);
            if (c instanceof Container) {
                ((Container) c).calculateLayout();
            }
        }
    }

    public void revalidate() {
        setShouldCalcPreferredSize(true);
        calculateLayout();
        repaint();
    }

    public void invalidate() { setShouldCalcPreferredSize(true); }

    protected Dimension calcPreferredSize() {
        return layout.calculatePreferredSize(this);
    }

    /** Paints the children with the graphics moved to this container's origin and clipped to it. */
    public void paint(Graphics g) {
        int[] clip = g.getClipRect();
        g.intersectClip(getX(), getY(), getWidth(), getHeight());
        // Children are drawn in this container's coordinates shifted up by the scroll offset; the
        // translate after the loop must undo exactly this.
        g.translate(getX(), getY() - scrollY);
        for (int i = 0; i < children.size(); i++) {
            Component c = getComponentAt(i);
            // Children wholly above or below the visible window are skipped; one touching an edge
            // is still painted.
            if (c.getY() + c.getHeight() >= scrollY && c.getY() <= scrollY + getHeight()) {
                c.paintComponent(g);
            }
        }
        g.translate(-getX(), scrollY - getY());
        g.setClipRect(clip);
    }

    /** Adds the focusable components of this tree, in order, to v. */
    void collectFocusable(Vector v) {
        for (int i = 0; i < children.size(); i++) {
            Component c = getComponentAt(i);
            // A hidden component hides its whole subtree from focus.
            if (!c.isVisible()) {
                continue;
            }
            // A focusable container comes before its own children.
            if (c.isFocusable()) {
                v.addElement(c);
            }
            if (c instanceof Container) {
                ((Container) c).collectFocusable(v);
            }
        }
    }

    /** The component of this tree with the given name, or null. */
    public Component findByName(String name) {
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i);
            // name must not be null. The search is depth-first, so a child's subtree is searched
            // before the next sibling and the first match wins.
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component r = ((Container) c).findByName(name);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The deepest component at the absolute point, or null. */
    public Component getComponentAt(int ax, int ay) {
        for (int i = 0; i < children.size(); i++) {
            Component c = getComponentAt(i);
            // The first child in order that holds the point wins; a container with no child there
            // returns itself.
            if (c.isVisible() && c.contains(ax, ay)) {
                if (c instanceof Container) {
                    Component r = ((Container) c).getComponentAt(ax, ay);
                    return r != null ? r : c;
                }
                return c;
            }
        }
        return null;
    }

    public void refreshTheme() {
        super.refreshTheme();
        for (int i = 0; i < children.size(); i++) {
            getComponentAt(i).refreshTheme();
        }
    }

    /** Scrolls so child c is visible. */
    public void scrollToVisible(Component c) {
        // A child taller than the view is aligned by its top when it lies above, and by its bottom
        // when it lies below.
        if (c.getY() < scrollY) {
            setScrollY(c.getY());
        } else if (c.getY() + c.getHeight() > scrollY + getHeight()) {
            setScrollY(c.getY() + c.getHeight() - getHeight());
        }
    }

    /** Replaces child a by b (for the transition helpers). */
    void swapComponents(Component a, Component b, boolean relayout) {
        // b takes a's index and the layout is not told. When a is not a child nothing changes, but
        // relayout still runs.
        int i = children.indexOf(a);
        if (i >= 0) {
            children.setElementAt(b, i);
            b.setParent(this);
            a.setParent(null);
        }
        if (relayout) {
            revalidate();
        }
    }

    static Vector getAnimationList(Container c) { return (Vector) c.getClientProperty("$animations"); }
    /**
     * Passing null removes the list.
     */
    static void setAnimationList(Container c, Vector v) { c.putClientProperty("$animations", v); }
    static void setAnimating(boolean b) { AppManager.getInstance().repaint(); }
}
