/*
 * Turns cards into pipe-joined text records and back, on top of RecordStoreBase's record reading
 * and writing. Reads go through queryRecords, which rebuilds each CardInfo from its fields and
 * stamps it with its record id. Writes go through toRow, so both directions depend on the same
 * field order.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

/**
 * Card store, one UTF-8 record name|number|primary|kind per card. primary true marks the user's
 * own cards, false the cards of others; kind is the owner profile id.
 */
public final class CardStore extends RecordStoreBase {

    public CardStore() {
        storeName = Defaults.CARDS;
    }

    private Vector queryRecords(RecordFilter filter) throws UnsupportedEncodingException {
        // The cards come out in the order the Hashtable enumerates its keys, not sorted by record
        // id.
        Vector cards = new Vector();
        Hashtable rows = readRecords(filter, null);
        for (Enumeration keys = rows.keys(); keys.hasMoreElements();) {
            Integer id = (Integer) keys.nextElement();
            // Fields are read by position 0 to 3, so a name or number containing "|" would shift
            // the later fields. A malformed kind makes parseInt throw NumberFormatException.
            Vector parts = StringSplitter.split(new String((byte[]) rows.get(id), "UTF-8"), "|");
            CardInfo card = new CardInfo();
            card.setName((String) parts.elementAt(0));
            card.setNumber((String) parts.elementAt(1));
            card.setPrimary(BitReader.parseBoolean((String) parts.elementAt(2)));
            card.setKind(Integer.parseInt((String) parts.elementAt(3)));
            // Keeping the record id here is what lets updateCard later overwrite the same record.
            card.setRecordId(id.intValue());
            cards.addElement(card);
        }
        return cards;
    }

    private static String toRow(CardInfo card) {
        // Fields are joined without escaping, in the order queryRecords reads them back.
        return card.getName() + "|" + card.getNumber() + "|" + BitReader.toBooleanString(card.isPrimary()) + "|" + card.getKind();
    }

    public Vector insertRecords(Vector cards) throws UnsupportedEncodingException {
        Vector rows = new Vector(cards.size());
        for (int i = 0; i < cards.size(); i++) {
            rows.addElement(toRow((CardInfo) cards.elementAt(i)));
        }
        // Only the text rows reach the base class; the record ids in the returned Vector are not
        // written back into the CardInfo objects.
        return super.insertRecords(rows);
    }

    /** Own cards of the profile. */
    public Vector queryByType(int ownerId) throws UnsupportedEncodingException {
        return queryRecords(new UnassignedFilter(this, ownerId));
    }

    /** Cards of others that the profile keeps. */
    public Vector queryOthers(int ownerId) throws UnsupportedEncodingException {
        return queryRecords(new AssignedFilter(this, ownerId));
    }

    /** Returns the new record id. */
    public int addCard(int kind, String number, String name, boolean primary) throws UnsupportedEncodingException {
        CardInfo card = new CardInfo();
        card.setKind(kind);
        card.setNumber(number);
        card.setName(name);
        card.setPrimary(primary);
        Vector cards = new Vector();
        cards.addElement(card);
        // Wraps the single card so the batch insert can be reused, then reads the first element of
        // the returned Vector as an Integer.
        return ((Integer) insertRecords(cards).elementAt(0)).intValue();
    }

    public void updateCard(CardInfo card) {
        Hashtable rows = new Hashtable();
        // The card must already carry a record id (for example from queryRecords), since that id
        // is the key of the single row written.
        rows.put(new Integer(card.getRecordId()), toRow(card));
        writeRecords(rows);
    }
}
