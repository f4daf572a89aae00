/*
 * Stores TypedItem objects as pipe-separated UTF-8 records in the default record store and reads
 * them back. A row is name|title|description|visible|type|code, with the code upper-cased on write
 * and visibility written as "true" or "false". queryRecords parses the same six positions, so no
 * field may contain "|". The finders differ only in the RecordFilter they pass, and deleteById and
 * updateRecord build on findById and the base class's writeRecords.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;

public final class AccountStore extends RecordStoreBase {

    /**
     * Creates a new instance of AccountStore
     */
    public AccountStore() {
   
        // Every instance uses the same store name, so all of them read and write one record store.
        this.storeName = Defaults.defaultStoreName;
    }

    private Vector queryRecords(RecordFilter filter, RecordComparator comparator) throws UnsupportedEncodingException {
        Vector list = new Vector();
        // The result maps each matching record id to its raw bytes. Enumerating its keys gives no
        // defined order.
        Hashtable records = readRecords(filter, null);
        Enumeration keys = records.keys();

        while (keys.hasMoreElements()) {
            Integer id = (Integer) keys.nextElement();
            byte[] row = (byte[]) records.get(id);
            String text = new String(row, "UTF-8");
            // A row with fewer than six fields makes elementAt throw
            // ArrayIndexOutOfBoundsException, and a non-numeric type field makes parseInt throw
            // NumberFormatException.
            Vector fields = StringSplitter.split(text, "|");

            TypedItem item = new TypedItem();
            item.setName((String) fields.elementAt(0));
            item.setTitle((String) fields.elementAt(1));
            item.setDescription((String) fields.elementAt(2));
            // Only "true", in any letter case, gives true, and any other text gives false.
            item.setVisible(BitReader.parseBoolean((String) fields.elementAt(3)));
            item.setType(Integer.parseInt((String) fields.elementAt(4)));
            // The id is not stored in the row. It comes from the record key.
            item.setId(id.intValue());
            item.setCode((String) fields.elementAt(5));
            list.addElement(item);
        }
        return list;
    }

    /**
     * Wraps one item and returns the first id that insertRecords reports. The id is returned only
     * and is not set on the item.
     */
    public int addRecord(int type, String description, String title, String name, boolean visible, String code) throws UnsupportedEncodingException {
        TypedItem item = new TypedItem();
        item.setName(name);
        item.setTitle(title);
        item.setDescription(description);
        item.setVisible(visible);
        item.setType(type);
        item.setCode(code);

        Vector rows = new Vector();
        rows.addElement(item);

        Vector ids = insertRecords(rows);
        return ((Integer) ids.elementAt(0)).intValue();
    }

    public Vector insertRecords(Vector records) throws UnsupportedEncodingException {
        Vector rows = new Vector(records.size());

        for (int i = 0; i < records.size(); i++) {
            TypedItem item = (TypedItem) records.elementAt(i);
            // A null code throws NullPointerException from toUpperCase, while other null fields
            // are written as the text "null".
            String row = item.getName() + "|" + item.getTitle() + "|" + item.getDescription() + "|" + BitReader.toBooleanString(item.isVisible()) + "|" + item.getType() + "|" + item.getCode().toUpperCase();
            rows.addElement(row);
        }
        return super.insertRecords(rows);
    }

    public Vector findById(int id) throws UnsupportedEncodingException {
        return queryRecords(new EmptyRecordFilter(this, id),
                null);
    }

    public Vector findByParentId(int parentId) throws UnsupportedEncodingException {
        return queryRecords(new NonEmptyRecordFilter(this, parentId),
                null);
    }

    /**
     * Deletes every record that findById returns, each by its own record id, and does nothing when
     * none match.
     */
    public void deleteById(int id) throws UnsupportedEncodingException {

        Vector items = findById(id);

        for (int i = 0; i < items.size(); i++) {
            TypedItem item = (TypedItem) items.elementAt(i);
            deleteRecord(item.getId());
        }

    }

    public void updateRecord(TypedItem item) {


        // Uses the same row layout as insertRecords so that queryRecords can parse the updated
        // record.
        String row = item.getName() + "|" + item.getTitle() + "|" + item.getDescription() + "|" + BitReader.toBooleanString(item.isVisible()) + "|" + item.getType() + "|" + item.getCode().toUpperCase();
        Hashtable rows = new Hashtable();
        Integer id = new Integer(item.getId());
        // Keyed by the item's record id, so the written row goes to that record.
        rows.put(id, row);
        super.writeRecords(rows);

    }

    public Vector findByCode(int type,String code) throws UnsupportedEncodingException {
        
        // The filter takes the code before the type, the reverse of this method's parameter order.
        return queryRecords(new NameRecordFilter(this, code,type),null);
    }
}
