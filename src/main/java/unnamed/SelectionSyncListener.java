/*
 * Keeps year, month and day combo boxes consistent: any action reads the selected date, refills
 * the day box with that month's days, and then reselects all three boxes.
 */
package unnamed;

import java.util.Vector;

final class SelectionSyncListener implements ActionListener {
    private final ArabicComboBox yearBox;
    private final ArabicComboBox monthBox;
    private final ArabicComboBox dayBox;
    private final Vector years;
    private final Vector months;

    SelectionSyncListener(ArabicComboBox yearBox, ArabicComboBox monthBox, ArabicComboBox dayBox, Vector years, Vector months) {
        this.yearBox = yearBox;
        this.monthBox = monthBox;
        this.dayBox = dayBox;
        this.years = years;
        this.months = months;
    }

    public final void onAction(Event event) {
        SimpleDate date = Event.readDate(this.yearBox, this.monthBox, this.dayBox);
        Vector days = DateFormatter.daysOfMonth(date);
        Event.fillComboBox(this.dayBox, days);
        // Items are matched by the decimal string of each number; for example, month 2 is looked
        // up as "2". A value missing from its Vector gives indexOf -1.
        this.yearBox.setSelectedIndex(this.years.indexOf(String.valueOf(date.getYear())), true);
        this.monthBox.setSelectedIndex(this.months.indexOf(String.valueOf(date.getMonth())), true);
        this.dayBox.setSelectedIndex(days.indexOf(String.valueOf(date.getDay())), true);
    }
}
