/*
 * Base for record stores addressed by storeName: it writes strings as UTF-8 records and reads them
 * back as raw bytes keyed by record id. Each operation opens the store, creating it if absent with
 * private access and write permission, and closes it in a finally block so a failure after opening
 * still closes it. Checked RecordStore failures are rethrown unchanged through sneakyThrow, so
 * callers receive them without a throws clause.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;

public abstract class RecordStoreBase
{

    public final void deleteRecord(int key)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true, RecordStore.AUTHMODE_PRIVATE, true);
            try
            {
                // Deleting an unknown key raises InvalidRecordIDException, which reaches the
                // caller undeclared.
                store.deleteRecord(key);
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    protected final void writeRecords(Hashtable records)
    {
        try
        {
            Enumeration entries = records.keys();
            while(entries.hasMoreElements())
            {
                // Keys must be Integer record ids and values must be Strings; any other type fails
                // the casts.
                Object id = entries.nextElement();
                String text = (String)records.get(id);
                int targetId = ((Integer)id).intValue();
                byte data[] = text.getBytes("UTF-8");

                // The store is opened and closed once per entry, so entries written before a
                // failure stay written.
                RecordStore store = RecordStore.openRecordStore(storeName, true, RecordStore.AUTHMODE_PRIVATE, true);
                try
                {
                    // setRecord replaces an existing record; for an id not yet in the store it
                    // raises InvalidRecordIDException rather than creating a record.
                    store.setRecord(targetId, data, 0, data.length);
                }
                finally
                {
                    store.closeRecordStore();
                }
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    protected Vector insertRecords(Vector payloads)
        throws UnsupportedEncodingException
    {
        Enumeration items = payloads.elements();
        Vector results = new Vector(payloads.size());
        while(items.hasMoreElements())
        {
            String entry = (String)items.nextElement();
            byte data[] = entry.getBytes("UTF-8");
            try
            {
                // Keys are added in payload order, so results.elementAt(i) is the id for
                // payloads.elementAt(i). A failure stops the loop and leaves earlier records
                // appended.
                int key = Tween.appendRecord(storeName, data);
                results.addElement(new Integer(key));
            }
            catch(Throwable thrown)
            {
                throw sneakyThrow(thrown);
            }
        }

        return results;
    }

    protected final Hashtable readRecords(RecordFilter filter, RecordComparator comparator)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true, RecordStore.AUTHMODE_PRIVATE, true);
            RecordEnumeration cursor = null;
            try
            {
                // Passing true for keepUpdated makes the enumeration track changes to the store
                // while it is being read.
                cursor = store.enumerateRecords(filter, comparator, true);
                Hashtable collected = new Hashtable();
                while(cursor.hasNextElement())
                {
                    int recordId = cursor.nextRecordId();
                    byte[] bytes = store.getRecord(recordId);
                    // The Hashtable keeps no order, so any order the comparator imposed is lost.
                    collected.put(new Integer(recordId), bytes);
                }
                return collected;
            }
            finally
            {
                // cursor is still null if enumerateRecords threw, so it is destroyed only when it
                // exists, and always before the store closes.
                if(cursor != null)
                    cursor.destroy();
                store.closeRecordStore();
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public final void deleteStore()
    {
        try
        {
            Tween.deleteStore(storeName);
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The type parameter is erased, so this cast is not checked at runtime and the original
        // Throwable is thrown as it is. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T)thrown;
    }

    /**
     * Must be set before any operation; ProfileStore sets it in its constructor.
     */
    String storeName;
}
