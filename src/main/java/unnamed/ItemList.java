package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

import com.sun.lwuit.list.DefaultListModel;

/**
 * A list of rows kept in a DefaultListModel; the selection lives in the model. A Hashtable row
 * shows its "TitleLabel" and, below it, its "DetailLabel"; any other row shows toString().
 * UP/DOWN move the selection, FIRE fires the action listeners.
 */
public class ItemList extends Component {
    private DefaultListModel model = new DefaultListModel();
    private final EventDispatcher listeners = new EventDispatcher();
    private ActionListener setListener;

    public ItemList() {
        setUIID("List");
        setFocusable(true);
    }

    public void setModel(DefaultListModel m) {
        // A null model is replaced by an empty one, so the model is never null.
        model = m == null ? new DefaultListModel() : m;
        // A selection past the end is reset to the first row.
        if (model.getSelectedIndex() >= model.getSize()) {
            model.setSelectedIndex(0);
        }
        setShouldCalcPreferredSize(true);
        Form f = getComponentForm();
        // A full layout runs only on the dispatch thread; from any other thread the list only
        // repaints.
        if (f != null && AppManager.getInstance().isDispatchThread()) {
            f.revalidate();
        } else {
            repaint();
        }
    }

    public DefaultListModel getModel() { return model; }

    public void addItem(Object o) {
        model.addItem(o);
        setShouldCalcPreferredSize(true);
        repaint();
    }

    public int size() { return model.getSize(); }
    public int getItemCount() { return size(); }

    public int getSelectedIndex() {
        // An empty list reports -1, whatever index the model holds.
        return size() == 0 ? -1 : model.getSelectedIndex();
    }

    public void setSelectedIndex(int i) { setSelectedIndex(i, true); }

    /** Selects row i; the listeners are told only when fire is true and the index changed. */
    public void setSelectedIndex(int i, boolean fire) {
        if (i < 0 || i >= size()) {
            return;
        }
        // Checked before the model changes, so re-selecting the current row reports no change.
        boolean changed = i != model.getSelectedIndex();
        model.setSelectedIndex(i);
        repaint();
        // A plain list never fires from here because fireOnChange is false.
        if (changed && fire && fireOnChange()) {
            fireAction();
        }
    }

    /** A plain list fires on FIRE only; a combo box also on every change. */
    boolean fireOnChange() { return false; }

    public Object getSelectedItem() {
        return size() == 0 ? null : model.getItemAt(model.getSelectedIndex());
    }

    public void addActionListener(ActionListener l) { listeners.addListener(l); }
    public void removeActionListener(ActionListener l) { listeners.removeListener(l); }

    /** Replaces the listener given by the previous setActionListener with l. */
    public void setActionListener(ActionListener l) {
        // Only the listener set here is replaced; listeners from addActionListener stay.
        if (setListener != null) {
            listeners.removeListener(setListener);
        }
        setListener = l;
        listeners.addListener(l);
    }

    void fireAction() {
        listeners.fireAction(new Event(this));
    }

    /** The text shown for a row. */
    static String rowText(Object row, String key) {
        if (row instanceof Hashtable) {
            Object o = ((Hashtable) row).get(key);
            return o == null ? "" : o.toString();
        }
        // Other rows show their text, and what follows a line break in it on a second line.
        String s = row == null ? "" : row.toString();
        int n = s.indexOf('\n');
        // For example, "Ali\n123" shows "Ali" as the title and "123" as the detail; text without a
        // line break has an empty detail.
        return "TitleLabel".equals(key) ? (n < 0 ? s : s.substring(0, n)) : n < 0 ? "" : s.substring(n + 1);
    }

    int getRowHeight() {
        Style s = getStyle();
        Object first = size() > 0 ? model.getItemAt(0) : null;
        // Every row is as tall as the first row needs: two lines if the first row has detail text,
        // otherwise one.
        int lines = first instanceof Hashtable || rowText(first, "DetailLabel").length() > 0 ? 2 : 1;
        return lines * s.getFont().getHeight() + s.getPaddingPixels(false, 0) + s.getPaddingPixels(false, 2);
    }

    protected Dimension calcPreferredSize() {
        // The width is ten W's. The height is at least one row, so an empty list still takes up
        // space.
        return new Dimension(getStyle().getFont().stringWidth("WWWWWWWWWW"), Math.max(1, size()) * getRowHeight());
    }

    /**
     * The selected row's top, so the form scrolls to that row rather than to the top of the list.
     */
    int getFocusOffset() { return Math.max(0, getSelectedIndex()) * getRowHeight(); }
    int getFocusHeight() { return getRowHeight(); }

    boolean handlesTraversal(int action) {
        int i = getSelectedIndex();
        // True while the selection can still move that way; at either end the form takes over and
        // moves the focus.
        return (action == Canvas.UP && i > 0) || (action == Canvas.DOWN && i >= 0 && i < size() - 1);
    }

    public void keyPressed(int keyCode) {
        int action = AppManager.getInstance().getAction(keyCode);
        if (action == Canvas.UP || action == Canvas.DOWN) {
            // An index past either end is ignored by setSelectedIndex.
            setSelectedIndex(getSelectedIndex() + (action == Canvas.UP ? -1 : 1));
            Form f = getComponentForm();
            if (f != null) {
                f.scrollToVisible(this);
            }
        }
    }

    public void keyReleased(int keyCode) {
        // Action 8 is Canvas.FIRE. An empty list fires nothing.
        if (AppManager.getInstance().getAction(keyCode) == 8 && size() > 0) {
            fireAction();
        }
    }

    public void pointerReleased(int x, int y) {
        // For example, with a row height of 30, a tap 65 pixels below the top selects row 2.
        int i = (y - getAbsoluteY()) / getRowHeight();
        if (i >= 0 && i < size()) {
            // Set on the model directly, so only the one action below fires.
            model.setSelectedIndex(i);
            fireAction();
        }
    }

    public void paint(Graphics g) {
        int rh = getRowHeight();
        Style normal = getUnselectedStyle();
        int selected = getSelectedIndex();
        // Only the chosen row takes the focused colours; the rest keep the list's own background.
        g.setColor(normal.getBgColor());
        g.fillRect(getX(), getY(), getWidth(), getHeight());
        for (int i = 0; i < size(); i++) {
            Object row = model.getItemAt(i);
            boolean sel = i == selected;
            // The selected row uses the focused style only while the list has focus.
            Style s = sel && hasFocus() ? getSelectedStyle() : normal;
            int y = getY() + i * rh;
            if (sel) {
                g.setColor(s.getBgColor());
                g.fillRect(getX(), y, getWidth(), rh);
            }
            paintRow(g, row, y, s);
            // A separator line on the last pixel row of each row.
            g.setColor(0xc0c0c0);
            g.drawLine(getX(), y + rh - 1, getX() + getWidth() - 1, y + rh - 1);
        }
    }

    private void paintRow(Graphics g, Object row, int y, Style s) {
        int lh = s.getFont().getHeight();
        int top = s.getPaddingPixels(false, 0);
        drawLine(g, rowText(row, "TitleLabel"), y + top, s);
        drawLine(g, rowText(row, "DetailLabel"), y + top + lh, s);
    }

    private void drawLine(Graphics g, String text, int y, Style s) {
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
        int w = s.getFont().stringWidth(text);
        // In RTL mode the text ends at the right padding; otherwise it starts at the left padding.
        int x = isRTL() ? getX() + getWidth() - s.getPaddingPixels(true, 1) - w : getX() + s.getPaddingPixels(false, 1);
        g.drawString(text, x, y);
    }
}
