/*
 * Keeps the year, month and day pickers consistent whenever an action fires. It reads the date the
 * three pickers form and refills the day picker with that month's days. It then reselects each
 * picker by the string form of the date's part, looking up the year and month in the vectors given
 * at construction.
 */
package unnamed;

import java.util.Vector;

final class SelectionSync
    implements ActionListener
{

    SelectionSync(ArabicComboBox yearPicker, ArabicComboBox monthPicker, ArabicComboBox dayPicker, Vector years, Vector months)
    {
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.years = years;
        this.months = months;
    }

    public final void onAction(Event event)
    {

        SimpleDate date = Event.readDate(yearPicker, monthPicker, dayPicker);
        // The day list is rebuilt before any index is looked up, so dayIndex is searched in the
        // new list; a value missing from its list makes indexOf return -1.
        Vector daysList = DateFormatter.daysOfMonth(date);
        Event.fillComboBox(dayPicker, daysList);

        String selectedYear = String.valueOf(date.getYear());
        // years and months must hold Strings that match String.valueOf output, since indexOf
        // compares with equals.
        int yearIndex = years.indexOf(selectedYear);
        yearPicker.setSelectedIndex(yearIndex, true);

        String selectedMonth = String.valueOf(date.getMonth());
        int monthIndex = months.indexOf(selectedMonth);
        monthPicker.setSelectedIndex(monthIndex, true);

        String selectedDay = String.valueOf(date.getDay());
        int dayIndex = daysList.indexOf(selectedDay);
        dayPicker.setSelectedIndex(dayIndex, true);

    }

    private final ArabicComboBox yearPicker;
    private final ArabicComboBox monthPicker;
    private final ArabicComboBox dayPicker;
    private final Vector years;
    private final Vector months;
}
