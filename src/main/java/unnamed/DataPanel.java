package unnamed;

/**
 * A panel showing a data value on a command button, with a north and a center component (used by
 * ActionBinding, RefreshTask and UpdateTask).
 */
public class DataPanel extends Container {
    private Object data;
    private final CommandButton button = new CommandButton();
    private Component north, center;

    public DataPanel() {
        // The button is always the first child.
        addComponent(button);
    }

    static Object loadData(DataPanel p) { return p.data; }
    static void setData(DataPanel p, Object data) { p.data = data; }
    static String getDisplayText(DataPanel p) { return p.data == null ? "" : p.data.toString(); }
    static String formatText(DataPanel p, Object text) { return text == null ? "" : text.toString(); }
    static CommandButton getCommandButton(DataPanel p) { return p.button; }

    /** Shows the data of entry b on the panel's button. */
    static void handleEntry(DataPanel p, CommandButton b) {
        // The entry's text becomes the panel's data and is shown on the button.
        setData(p, b.getText());
        p.refresh();
    }

    public void refresh() {
        button.setText(getDisplayText(this));
        repaint();
    }

    public void setNorth(Component c) { north = replace(north, c); }
    public void setCenter(Component c) { center = replace(center, c); }

    private Component replace(Component old, Component c) {
        if (old != null) {
            removeComponent(old);
        }
        // A component that already has a parent is only recorded, not moved. Passing the current
        // component removes it and adds it back at the end.
        if (c.getParent() == null) {
            addComponent(c);
        }
        return c;
    }
}
