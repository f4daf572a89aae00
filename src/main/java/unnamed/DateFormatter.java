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
        // Only 8 characters without a slash are reformatted: "14000101" gives "1400/01/01". Any
        // other text passes through as it is.
        if (date.length() == 8 && date.indexOf('/') < 0) {
            date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6);
        }
        return new DateFormatter("date", date);
    }

    public static DateFormatter format(Date date) {
        return new DateFormatter("date", persianDate(date).toString());
    }

    /** The date in the Persian calendar, which the bank uses. */
    public static SimpleDate persianDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int gy = calendar.get(Calendar.YEAR), gm = calendar.get(Calendar.MONTH) + 1;
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        // Worked example: 21 March 2021 gives days 1093902, then jy 1375 with 9132 left, 1399 with
        // 366 left, and 1400 with 0 left, which is 1400/1/1.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + calendar.get(Calendar.DAY_OF_MONTH) + sum[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first 186 days are six months of 31 days and the rest are months of 30: day 185 is
        // 6/31 and day 186 is 7/1.
        return new SimpleDate((int) jy, (int) (days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30),
                (int) (days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30));
    }

    public static Vector daysOfMonth(SimpleDate date) {
        int month = date.getMonth();
        int year = date.getYear();
        // Persian calendar: six months of 31 days, five of 30, and the last of 29 (30 in a leap year).
        int last = month <= 6 ? 31 : month <= 11 ? 30 : ((25 * year + 11) % 33 < 8 ? 30 : 29);
        Vector days = new Vector();
        for (int d = 1; d <= last; d++) {
            days.addElement(String.valueOf(d));
        }
        return days;
    }
}
