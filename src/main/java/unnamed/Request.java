package unnamed;

/**
 * A message of the bank: type, user, time (ms), the whole "$"-separated text as body, and its
 * inbox record id and read flag.
 */
public final class Request {
    private String type;
    private String user;
    private String time;
    private String body;
    private boolean read;
    private boolean encrypted;
    private int id;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getUser() {
        return user;
    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final boolean isRead() {
        return read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /** The inbox row: the title text of the type, and the date on a second line. */
    public final String toString() {
        // The title key is "m" plus the type, so type "12" looks up "m12".
        String title = AppContext.getLocalizedText("m" + type);
        // time must be decimal milliseconds, or Long.parseLong throws NumberFormatException; a
        // null time leaves the date line empty.
        String date = time == null ? "" : DateFormatter.format(new java.util.Date(Long.parseLong(time))).getMessage();
        // Falls back to the raw type when the localized text is missing or empty.
        return (title == null || title.length() == 0 ? type : title) + "\n" + date;
    }
}
