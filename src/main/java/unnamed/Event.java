package unnamed;

/**
 * An action event of the UI toolkit: the source (a component or, for soft keys, the
 * command), the command if any, the pointer position and a consumed flag. Screens also
 * use the static fill helpers below.
 */
public class Event {
    private Object source;
    private Item command;
    private int x = -1;
    private int y = -1;
    private boolean consumed;

    public Event(Object source) {
        this.source = source;
        if (source instanceof Item) {
            command = (Item) source;
        }
    }

    public Event(Object source, int x, int y) {
        this(source);
        this.x = x;
        this.y = y;
    }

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
        int[] today = persianToday();
        fillComboBox(year, numbers(today[0] - 5, today[0] + 1));
        fillComboBox(month, numbers(1, 12));
        fillComboBox(day, numbers(1, 31));
        year.setSelectedIndex(5);
        month.setSelectedIndex(today[1] - 1);
        day.setSelectedIndex(today[2] - 1);
    }

    /** Today's date in the Persian calendar as {year, month, day}. */
    private static int[] persianToday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int gy = c.get(java.util.Calendar.YEAR), gm = c.get(java.util.Calendar.MONTH) + 1;
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + c.get(java.util.Calendar.DAY_OF_MONTH) + sum[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        return new int[] {(int) jy, (int) (days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30),
                (int) (days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30)};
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
        return new SimpleDate(Integer.parseInt(year.getSelectedItem().toString()),
                Integer.parseInt(month.getSelectedItem().toString()),
                Integer.parseInt(day.getSelectedItem().toString()));
    }
    // ---- end static fill helpers ----
}
