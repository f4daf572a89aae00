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
	public final Vector insertRecords(Vector values) throws UnsupportedEncodingException {
		
		Vector strValues = new Vector();
		String strVal;
		for (int i = 0; i < values.size(); i++) {
			ContactRecord val = (ContactRecord)values.elementAt(i);
			
			// The field order must match the indices read in loadEntries. Texts are escaped, so a "|"
			// in one does not shift the later fields on load.
			strVal = StringSplitter.escape(val.getName()) + "|" + StringSplitter.escape(val.getEmail()) + "|" + StringSplitter.escape(val.getAddress()) + "|" + StringSplitter.escape(val.getPhone()) + "|" + val.getRecordId() + "|" + StringSplitter.escape(val.getNotes());
			strValues.addElement(strVal);
		}
		
		return super.insertRecords(strValues);
	}
	
	/**
	 * Loads the entries accepted by a RecordIdFilter for the given id.
	 * @param idCharity Id passed to the RecordIdFilter.
	 */
	public final Vector loadEntries(int idCharity) throws UnsupportedEncodingException {
		
		// Read records with the passed id
		RecordIdFilter filter = new RecordIdFilter(this, idCharity);
		Hashtable records = readRecords(filter, null);
		
		// Deserialize records
		Vector deserialized = new Vector();
		// Hashtable keys come back in no defined order, so the result does not follow insertion
		// order.
		for (Enumeration en = records.keys(); en.hasMoreElements();) {
			Integer key = (Integer)en.nextElement();
			String strRecord = new String((byte[]) records.get(key), "UTF-8");
			
			Vector values = StringSplitter.split(strRecord, "|");
			ContactRecord vo = new ContactRecord();
			vo.setName(StringSplitter.unescape((String)values.elementAt(0)));
			vo.setEmail(StringSplitter.unescape((String)values.elementAt(1)));
			vo.setAddress(StringSplitter.unescape((String)values.elementAt(2)));
			vo.setPhone(StringSplitter.unescape((String)values.elementAt(3)));
			// Throws NumberFormatException if the fifth field is not a plain integer.
			vo.setRecordId(Integer.parseInt((String)values.elementAt(4)));
			vo.setNotes(StringSplitter.unescape((String)values.elementAt(5)));
			
			// The store id is the RMS record key and is not part of the stored text.
			vo.setId(key.intValue());
			
			deserialized.addElement(vo);
		}
			
		return deserialized;
	}
}
