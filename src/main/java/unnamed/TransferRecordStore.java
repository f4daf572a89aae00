/*
 * Reads and writes TransferEntry objects in the store named by Defaults.TRANSFERS, as UTF-8 text
 * lines of name, number, description and type separated by "|". saveRecords builds those lines and
 * enumerateRecords splits them back. Each entry takes its record id from the key it was read
 * under.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;

public final class TransferRecordStore extends RecordStoreBase {
    public TransferRecordStore() {
        this.storeName = Defaults.TRANSFERS;
    }

    /**
     * The filter and comparator are handed unchanged to readRecords.
     */
    public final Vector enumerateRecords(RecordFilter recordFilter,
                                         RecordComparator recordComparator) throws UnsupportedEncodingException {
        final Vector entries = new Vector();
        final Hashtable records = super.readRecords(recordFilter, recordComparator);

        final Enumeration keys = records.keys();

        while (keys.hasMoreElements()) {
            final Integer key = (Integer) keys.nextElement();
            final String text = new String((byte[]) records.get(key), "UTF-8");
            final Vector fields = StringSplitter.split(text, "|");

            final TransferEntry entry = new TransferEntry();
            entry.setName((String) fields.elementAt(0));
            entry.setNumber((String) fields.elementAt(1));
            entry.setDescription((String) fields.elementAt(2));
            // A record whose fourth field is not an integer throws NumberFormatException and stops
            // the whole enumeration.
            entry.setType(Integer.parseInt((String) fields.elementAt(3)));
            entry.setRecordId(key.intValue());

            entries.addElement(entry);
        }

        return entries;
    }

    public final Vector saveRecords(Vector entries)
            throws UnsupportedEncodingException {
        final Vector records = new Vector(entries.size());

        for (int i = 0; i < entries.size(); i++) {
            final TransferEntry entry = (TransferEntry) entries.elementAt(i);

            final StringBuffer record = new StringBuffer();
            // An entry named "Rent" with number "1234", description "monthly" and type 2 becomes
            // "Rent|1234|monthly|2"; a null field is appended as the text "null".
            record
                    .append(entry.getName())
                    .append("|")
                    .append(entry.getNumber())
                    .append("|")
                    .append(entry.getDescription())
                    .append("|")
                    .append(entry.getType());

            records.addElement(record.toString());
        }

        return super.insertRecords(records);
    }
}
