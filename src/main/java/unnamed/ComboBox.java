/*
 * Draws the selected row of an ItemList as one field the size of a text field, with a small arrow,
 * and changes or picks the selection from key and pointer input. LEFT and RIGHT step the index in
 * place. Releasing game action 8, or any pointer release, hands the box to AppManager.chooseFrom.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A combo box: shows the selected row; LEFT/RIGHT step through the rows and FIRE opens the
 * phone's own list to choose. Every change fires the action listeners.
 */
public class ComboBox extends ItemList {

    public ComboBox() {
        setUIID("ComboBox");
    }

    boolean fireOnChange() { return true; }

    /**
     * Returning false leaves UP and DOWN to the form, so they move focus away instead of changing
     * the row.
     */
    boolean handlesTraversal(int action) { return false; }

    int getFocusOffset() { return 0; }

    int getFocusHeight() { return getHeight(); }

    protected Dimension calcPreferredSize() {
        return TextField.fieldSize(getStyle());
    }

    public void keyPressed(int keyCode) {
        int action = AppManager.getInstance().getAction(keyCode);
        // An empty or disabled box ignores the keys, which also avoids a modulo by zero.
        if ((action == Canvas.LEFT || action == Canvas.RIGHT) && size() > 0 && isEnabled()) {
            int step = action == Canvas.RIGHT ? 1 : -1;
            // Adding size() keeps the value non-negative so the index wraps. With 3 rows at index
            // 0, LEFT gives (0 - 1 + 3) % 3 = 2.
            setSelectedIndex((getSelectedIndex() + step + size()) % size());
        }
    }

    public void keyReleased(int keyCode) {
        if (AppManager.getInstance().getAction(keyCode) == 8 && size() > 0 && isEnabled()) {
            AppManager.getInstance().chooseFrom(this);
        }
    }

    public void pointerReleased(int x, int y) {
        if (size() > 0 && isEnabled()) {
            AppManager.getInstance().chooseFrom(this);
        }
    }

    /** The display texts of the rows (for the native list). */
    String[] getRowTexts() {
        String[] texts = new String[size()];
        for (int i = 0; i < texts.length; i++) {
            // Uses the same "TitleLabel" style as paint, so the chooser's texts match what the
            // field shows.
            texts[i] = rowText(getModel().getItemAt(i), "TitleLabel");
        }
        return texts;
    }

    public void paint(Graphics g) {
        // With no rows, an empty text is painted.
        Object row = size() == 0 ? null : getModel().getItemAt(getSelectedIndex());
        BaseComponent.paintLabel(g, this, row == null ? "" : rowText(row, "TitleLabel"), null, getStyle());
        // The arrow sits 3 pixels from the left edge in right-to-left mode and 9 from the right
        // edge otherwise. Each of its four lines is 2 pixels shorter than the one above, giving a
        // 7-pixel-wide downward triangle around the vertical middle.
        int h = getHeight(), ax = isRTL() ? getX() + 3 : getX() + getWidth() - 9;
        g.setColor(getStyle().getFgColor());
        for (int i = 0; i < 4; i++) {
            g.drawLine(ax + i, getY() + h / 2 - 2 + i, ax + 6 - i, getY() + h / 2 - 2 + i);
        }
    }

    public void paintBorder(Graphics g) {
        super.paintBorder(g);
        TextField.paintFrame(g, this);
    }
}
