package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;

/**
 * Store of the mobile operators, one title per record. An operator's charge types are the
 * ChargeTypeParser rows whose dateMillis holds the operator's record id.
 */
public final class TransactionStore extends RecordStoreBase {

    public TransactionStore() {
        storeName = Defaults.OPERATORS;
    }

    /** Returns OptionLists (title, id) with their ChargeType items filled in. */
    public Vector queryTransactions(RecordFilter filter, RecordComparator comparator) throws UnsupportedEncodingException {
        Vector operators = new Vector();
        ChargeTypeParser charges = new ChargeTypeParser();
        // Records come back keyed by record id in a Hashtable, so the returned operators are in no
        // fixed order.
        Hashtable rows = readRecords(filter, null);
        for (Enumeration keys = rows.keys(); keys.hasMoreElements();) {
            Integer id = (Integer) keys.nextElement();
            OptionList operator = new OptionList();
            // Titles are stored as UTF-8 bytes.
            operator.setTitle(new String((byte[]) rows.get(id), "UTF-8"));
            operator.setId(id.intValue());
            // The charge store is queried again for each operator, filtered on that operator's own
            // id.
            operator.setItems(charges.readChargeTypes(new OperatorIdFilter(charges, id.intValue()), null));
            operators.addElement(operator);
        }
        return operators;
    }

    /** Stores the operators, then their charge types tied to each new operator id. */
    public void save(Vector operators) throws UnsupportedEncodingException {
        ChargeTypeParser charges = new ChargeTypeParser();
        for (int i = 0; i < operators.size(); i++) {
            OptionList operator = (OptionList) operators.elementAt(i);
            Vector title = new Vector();
            title.addElement(operator.getTitle());
            // A single title is inserted, so the one new record id is at index 0.
            int id = ((Integer) insertRecords(title).elementAt(0)).intValue();
            operator.setId(id);
            // The operator id exists only after its record is written, so it must be set in each
            // charge type's dateMillis before the charge types are inserted. The caller's
            // OptionList also receives the new id.
            Vector items = operator.getItems();
            for (int k = 0; k < items.size(); k++) {
                ((ChargeType) items.elementAt(k)).setDateMillis(id);
            }
            charges.insertRecords(items);
        }
    }
}
