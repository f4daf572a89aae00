package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RMS record store for ContactRecord entries
 * 
 */
public final class BookmarkStore extends RecordStoreBase {

	// In store record format: name|email|address|phone|recordId|notes
	
	public BookmarkStore() {
		storeName = Defaults.BookmarkStoreName;
	}
	
	/**
	 * @see RecordStoreBase#insertRecords(Vector)
	 */
	public final Vector insertRecords(Vector contacts) throws UnsupportedEncodingException {
		
		Vector rows = new Vector();
		String row;
		for (int i = 0; i < contacts.size(); i++) {
			ContactRecord contact = (ContactRecord)contacts.elementAt(i);
			
			// The field order must match the indices read in loadEntries. Texts are escaped, so a "|"
			// in one does not shift the later fields on load.
			row = StringSplitter.escape(contact.getName()) + "|" + StringSplitter.escape(contact.getEmail()) + "|" + StringSplitter.escape(contact.getAddress()) + "|" + StringSplitter.escape(contact.getPhone()) + "|" + contact.getRecordId() + "|" + StringSplitter.escape(contact.getNotes());
			rows.addElement(row);
		}
		
		return super.insertRecords(rows);
	}
	
	/**
	 * Loads the entries accepted by a RecordIdFilter for the given id.
	 * @param recordId Id passed to the RecordIdFilter.
	 */
	public final Vector loadEntries(int recordId) throws UnsupportedEncodingException {
		
		// Read records with the passed id
		RecordIdFilter filter = new RecordIdFilter(this, recordId);
		Hashtable records = readRecords(filter, null);
		
		// Deserialize records
		Vector deserialized = new Vector();
		// Hashtable keys come back in no defined order, so the result does not follow insertion
		// order.
		for (Enumeration keys = records.keys(); keys.hasMoreElements();) {
			Integer key = (Integer)keys.nextElement();
			String text = new String((byte[]) records.get(key), "UTF-8");
			
			Vector fields = StringSplitter.split(text, "|");
			ContactRecord contact = new ContactRecord();
			contact.setName(StringSplitter.unescape((String)fields.elementAt(0)));
			contact.setEmail(StringSplitter.unescape((String)fields.elementAt(1)));
			contact.setAddress(StringSplitter.unescape((String)fields.elementAt(2)));
			contact.setPhone(StringSplitter.unescape((String)fields.elementAt(3)));
			// Throws NumberFormatException if the fifth field is not a plain integer.
			contact.setRecordId(Integer.parseInt((String)fields.elementAt(4)));
			contact.setNotes(StringSplitter.unescape((String)fields.elementAt(5)));
			
			// The store id is the RMS record key and is not part of the stored text.
			contact.setId(key.intValue());
			
			deserialized.addElement(contact);
		}
			
		return deserialized;
	}
}
