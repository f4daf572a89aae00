/*
 * Maps Operation objects to and from records of the store named by Defaults.OPERATIONS, leaving
 * storage and filtering to RecordStoreBase. Writes join the three fields with '|' and hand the
 * strings to the base insert. Reads decode each record as UTF-8, split it back and attach its
 * record id.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

/**
 * Store of the transfer operation codes, one UTF-8 record code|label|billId each. Written by the
 * reply to reload (type 34, "o" entries).
 */
public final class OperationRepository extends RecordStoreBase {

    /**
     * storeName picks which record store the inherited read and insert methods open, so it is set
     * before any of them can run.
     */
    public OperationRepository() {
        storeName = Defaults.OPERATIONS;
    }

    private Vector query(RecordFilter filter) throws UnsupportedEncodingException {
        Vector operations = new Vector();
        // Rows come keyed by record id, and the Hashtable enumeration yields them in no set order.
        Hashtable rows = readRecords(filter, null);
        for (Enumeration keys = rows.keys(); keys.hasMoreElements();) {
            Integer id = (Integer) keys.nextElement();
            Vector parts = StringSplitter.split(new String((byte[]) rows.get(id), "UTF-8"), "|");
            Operation op = new Operation();
            op.setAccountNumber((String) parts.elementAt(0));
            op.setLabel((String) parts.elementAt(1));
            op.setBillId((String) parts.elementAt(2));
            op.setId(id.intValue());
            operations.addElement(op);
        }
        return operations;
    }

    public Vector insertRecords(Vector operations) throws UnsupportedEncodingException {
        Vector rows = new Vector(operations.size());
        for (int i = 0; i < operations.size(); i++) {
            Operation op = (Operation) operations.elementAt(i);
            // E.g. account number 12, label Rent and bill id 7 become the row 12|Rent|7.
            rows.addElement(op.getAccountNumber() + "|" + op.getLabel() + "|" + op.getBillId());
        }
        return super.insertRecords(rows);
    }

    public Vector getAll() throws UnsupportedEncodingException {
        return query(null);
    }

    /** The operation with this code, or null. */
    public Operation findByCode(String code) throws UnsupportedEncodingException {
        Vector found = query(new RecordKeyFilter(this, code));
        // Only the first match is returned; when several match, which one comes first follows the
        // Hashtable order of query.
        return found.size() == 0 ? null : (Operation) found.elementAt(0);
    }
}
