package unnamed;

/**
 * A calendar date picked in the year, month and day combos.
 */
public final class SimpleDate {
    /**
     * Values are stored as given, with no range check.
     */
    private final int year;
    private final int month;
    private final int day;

    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final int getYear() {
        return year;
    }

    public final int getMonth() {
        return month;
    }

    public final int getDay() {
        return day;
    }

    /** Y/M/D, the form requests carry. */
    public final String toString() {
        // No zero padding: year 1402, month 3, day 5 gives "1402/3/5".
        return year + "/" + month + "/" + day;
    }
}
