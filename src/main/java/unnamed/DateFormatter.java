package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * A title key and a message key: the data of the error form. The static helpers build one whose
 * message is a date as Y/M/D, and list the days of a month.
 */
public final class DateFormatter {
    private final String title;
    private final String message;

    public DateFormatter(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    /** A date given as Y/M/D or YYYYMMDD. */
    public static DateFormatter format(String date) {
        if (date.length() == 8 && date.indexOf('/') < 0) {
            date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6);
        }
        return new DateFormatter("date", date);
    }

    public static DateFormatter format(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new DateFormatter("date", new SimpleDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).toString());
    }

    /** "1" to the last day of the date's month. */
    public static Vector daysOfMonth(SimpleDate date) {
        int m = date.getMonth();
        int y = date.getYear();
        int last = m == 2 ? ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0 ? 29 : 28) : (m == 4 || m == 6 || m == 9 || m == 11 ? 30 : 31);
        Vector days = new Vector();
        for (int d = 1; d <= last; d++) {
            days.addElement(String.valueOf(d));
        }
        return days;
    }
}
