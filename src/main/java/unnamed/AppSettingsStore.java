/*
 * Persists AppSettings as text records in the store named by Defaults.SETTINGS, each record
 * holding account, language, theme and layout mode joined by "|". loadSettings parses such lines
 * back and returns one object, or a fresh one built from the class defaults. saveSettings inserts
 * a new record while the object's record id is 0 and overwrites that record afterwards, so the id
 * set on the first save decides where every later write goes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AppSettingsStore extends RecordStoreBase {
    public AppSettingsStore() {
        this.storeName = Defaults.SETTINGS;
    }

    /**
     * Builds one line per element in list order, for example "acct|en|theme|0", and passes them
     * all to insertRecords, whose returned Vector saveSettings reads as the new record ids.
     */
    public final Vector saveRecords(Vector settingsList)
            throws UnsupportedEncodingException {
        final Vector records = new Vector(settingsList.size());

        for (int i = 0; i < settingsList.size(); i++) {
            final AppSettings settings = (AppSettings) settingsList.elementAt(i);

            final StringBuffer record = new StringBuffer();
            record
                    .append(settings.getAccount())
                    .append("|")
                    .append(settings.getLanguage())
                    .append("|")
                    .append(settings.getTheme())
                    .append("|")
                    .append(settings.getLayoutMode());

            records.addElement(record.toString());
        }

        return super.insertRecords(records);
    }

    public final AppSettings loadSettings()
            throws UnsupportedEncodingException {
        final Vector settingsList = new Vector();
        // Nulls are passed for both the filter and the comparator, and every key in the returned
        // table is parsed below.
        final Hashtable records = super.readRecords(null, null);
        final Enumeration keys = records.keys();

        while (keys.hasMoreElements()) {
            final Integer key = (Integer) keys.nextElement();
            final String text = new String((byte[]) records.get(key),
                    "UTF-8");
            final Vector fields = StringSplitter.split(text, "|");

            final AppSettings settings = new AppSettings();
            settings.setAccount((String) fields.elementAt(0));
            settings.setLanguage((String) fields.elementAt(1));
            settings.setTheme((String) fields.elementAt(2));
            // The fourth field must parse as an int, or NumberFormatException ends the whole load.
            settings.setLayoutMode(Integer.parseInt((String) fields.elementAt(3)));
            settings.setRecordId(key.intValue());

            settingsList.addElement(settings);
        }

        // With several records stored, the one returned is whichever the table's key enumeration
        // produced first, not necessarily the lowest id.
        if (settingsList.isEmpty()) {
            return new AppSettings();
        }

        return (AppSettings) settingsList.elementAt(0);
    }

    public final AppSettings saveSettings(AppSettings settings) throws UnsupportedEncodingException {
        final Vector settingsList = new Vector();
        settingsList.addElement(settings);

        // Record id 0 marks settings that were never saved; the id returned for the insertion is
        // stored back on the object so the next call takes the update branch.
        if (settings.getRecordId() == 0) {
            settings.setRecordId(((Integer) this.saveRecords(settingsList).elementAt(0)).intValue());
        } else {
            final Hashtable records = new Hashtable();

            final StringBuffer record = new StringBuffer();
            record
                    .append(settings.getAccount())
                    .append("|")
                    .append(settings.getLanguage())
                    .append("|")
                    .append(settings.getTheme())
                    .append("|")
                    .append(settings.getLayoutMode());

            records.put(
                    new Integer(settings.getRecordId()),
                    record.toString()
            );

            super.writeRecords(records);
        }

        return settings;
    }
}
