package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AppSettingsStore extends RecordStoreBase {
    public AppSettingsStore() {
        this.storeName = Defaults.SETTINGS;
    }

    public final Vector saveRecords(Vector adapters)
            throws UnsupportedEncodingException {
        final Vector records = new Vector(adapters.size());

        for (int i = 0; i < adapters.size(); i++) {
            final AppSettings adapter = (AppSettings) adapters.elementAt(i);

            final StringBuffer record = new StringBuffer();
            record
                    .append(adapter.getAccount())
                    .append("|")
                    .append(adapter.getLanguage())
                    .append("|")
                    .append(adapter.getTheme())
                    .append("|")
                    .append(adapter.getLayoutMode());

            records.addElement(record.toString());
        }

        return super.insertRecords(records);
    }

    public final AppSettings loadSettings()
            throws UnsupportedEncodingException {
        final Vector adapters = new Vector();
        final Hashtable keyValues = super.readRecords(null, null);
        final Enumeration keysEnumeration = keyValues.keys();

        while (keysEnumeration.hasMoreElements()) {
            final Integer key = (Integer) keysEnumeration.nextElement();
            final String keyValue = new String((byte[]) keyValues.get(key),
                    "UTF-8");
            final Vector values = StringSplitter.split(keyValue, "|");

            final AppSettings adapter = new AppSettings();
            adapter.setAccount((String) values.elementAt(0));
            adapter.setLanguage((String) values.elementAt(1));
            adapter.setTheme((String) values.elementAt(2));
            adapter.setLayoutMode(Integer.parseInt((String) values.elementAt(3)));
            adapter.setRecordId(key.intValue());

            adapters.addElement(adapter);
        }

        if (adapters.isEmpty()) {
            return new AppSettings();
        }

        return (AppSettings) adapters.elementAt(0);
    }

    public final AppSettings saveSettings(AppSettings adapter) throws UnsupportedEncodingException {
        final Vector adapters = new Vector();
        adapters.addElement(adapter);

        if (adapter.getRecordId() == 0) {
            adapter.setRecordId(((Integer) this.saveRecords(adapters).elementAt(0)).intValue());
        } else {
            final Hashtable keysValues = new Hashtable();

            final StringBuffer record = new StringBuffer();
            record
                    .append(adapter.getAccount())
                    .append("|")
                    .append(adapter.getLanguage())
                    .append("|")
                    .append(adapter.getTheme())
                    .append("|")
                    .append(adapter.getLayoutMode());

            keysValues.put(
                    new Integer(adapter.getRecordId()),
                    record.toString()
            );

            super.writeRecords(keysValues);
        }

        return adapter;
    }
}
