package unnamed;

/**
 * An action event of the UI toolkit: the source (a component or, for soft keys, the
 * command), the command if any, the pointer position and a consumed flag. Screens also
 * use the static fill helpers below.
 */
public class Event {
    private Object source;
    private Item command;
    /**
     * A position of -1 means the event came from a key or a command, not the pointer.
     */
    private int x = -1;
    private int y = -1;
    private boolean consumed;

    public Event(Object source) {
        this.source = source;
        // A command that fires itself is both the source and the command.
        if (source instanceof Item) {
            command = (Item) source;
        }
    }

    public Event(Object source, int x, int y) {
        this(source);
        this.x = x;
        this.y = y;
    }

    /**
     * Here the command and the source are given separately, so the source may be a component that
     * is not the command.
     */
    public Event(Item command, Object source, int x, int y) {
        this.command = command;
        this.source = source;
        this.x = x;
        this.y = y;
    }

    /** The component or command that fired; for a soft key the LocalizedItem. */
    public Object getSource() {
        return source;
    }

    public Item getCommand() {
        return command;
    }

    /** The command of this event, or null (same as getCommand). */
    public Item getItem() {
        return command;
    }

    /** An extra argument for the command's action; none is carried. */
    public Object getArgument() {
        return null;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    // ---- static fill helpers (screens) ----
    /** Replaces the combo's items with the raw objects of items and selects the first one. */
    public static void fillComboBox(ComboBox combo, java.util.Vector items) {
        // A fresh model drops the old items and the old selection before the new items are added.
        combo.setModel(new com.sun.lwuit.list.DefaultListModel());
        for (int i = 0; i < items.size(); i++) {
            combo.addItem(items.elementAt(i));
        }
        if (items.size() > 0) {
            combo.setSelectedIndex(0);
        }
    }

    /**
     * Persian-calendar dates, as the bank uses: years (this year -5..+1), months 1-12 and days 1-31
     * as text; today is selected.
     */
    public static void fillDateCombos(ComboBox year, ComboBox month, ComboBox day) {
        SimpleDate today = DateFormatter.persianDate(new java.util.Date());
        fillComboBox(year, numbers(today.getYear() - 5, today.getYear() + 1));
        fillComboBox(month, numbers(1, 12));
        fillComboBox(day, numbers(1, 31));
        // Index 5 is this year, because the year list starts five years back.
        year.setSelectedIndex(5);
        // Months and days count from 1, so index = value - 1. For example, month 7 is index 6.
        month.setSelectedIndex(today.getMonth() - 1);
        day.setSelectedIndex(today.getDay() - 1);
    }

    private static java.util.Vector numbers(int from, int to) {
        java.util.Vector v = new java.util.Vector();
        for (int i = from; i <= to; i++) {
            v.addElement(String.valueOf(i));
        }
        return v;
    }

    /** The date selected in three combos filled by fillDateCombos. */
    public static SimpleDate readDate(ComboBox year, ComboBox month, ComboBox day) {
        // Every combo must have a selection; an empty combo throws here.
        return new SimpleDate(Integer.parseInt(year.getSelectedItem().toString()),
                Integer.parseInt(month.getSelectedItem().toString()),
                Integer.parseInt(day.getSelectedItem().toString()));
    }
    // ---- end static fill helpers ----
}
