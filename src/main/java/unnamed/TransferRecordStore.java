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

    public final Vector enumerateRecords(RecordFilter recordFilter,
                                         RecordComparator recordComparator) throws UnsupportedEncodingException {
        final Vector adapters = new Vector();
        final Hashtable keyValues = super.readRecords(recordFilter, recordComparator);

        final Enumeration keysEnumeration = keyValues.keys();

        while (keysEnumeration.hasMoreElements()) {
            final Integer key = (Integer) keysEnumeration.nextElement();
            final String keyValue = new String((byte[]) keyValues.get(key), "UTF-8");
            final Vector values = StringSplitter.split(keyValue, "|");

            final TransferEntry adapter = new TransferEntry();
            adapter.setName((String) values.elementAt(0));
            adapter.setNumber((String) values.elementAt(1));
            adapter.setDescription((String) values.elementAt(2));
            adapter.setType(Integer.parseInt((String) values.elementAt(3)));
            adapter.setRecordId(key.intValue());

            adapters.addElement(adapter);
        }

        return adapters;
    }

    public final Vector saveRecords(Vector adapters)
            throws UnsupportedEncodingException {
        final Vector records = new Vector(adapters.size());

        for (int i = 0; i < adapters.size(); i++) {
            final TransferEntry adapter = (TransferEntry) adapters.elementAt(i);

            final StringBuffer record = new StringBuffer();
            record
                    .append(adapter.getName())
                    .append("|")
                    .append(adapter.getNumber())
                    .append("|")
                    .append(adapter.getDescription())
                    .append("|")
                    .append(adapter.getType());

            records.addElement(record.toString());
        }

        return super.insertRecords(records);
    }
}
