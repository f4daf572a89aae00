package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;

/**
 * RMS record store for Charity entries
 * 
 */
public final class CharityRepository extends RecordStoreBase {

	// In store record format: charity.name|charity.description
	
	
	public CharityRepository() {
		storeName = Defaults.CharityStoreName;
	}
	
	/**
	 * Reads the records accepted by the filter and deserializes them into Charity objects.
	 * The comparator is not used.
	 */
	public final Vector readEntries(RecordFilter filter, RecordComparator comparator) throws UnsupportedEncodingException {
		
		// Read raw bytes
		Vector deserialized = new Vector();
		// The comparator argument is ignored and null is passed, so no ordering is applied.
		Hashtable records = readRecords(filter, null);
		
		// Deserialize the bytes to an object
		for (Enumeration keys = records.keys(); keys.hasMoreElements();) {
			Integer key = (Integer) keys.nextElement();
			String text = new String((byte[]) records.get(key), "UTF-8");
			
			// Only the first two tokens are read. A "|" inside the description cuts it short, and
			// one inside the name shifts part of it into the description.
			Vector fields = StringSplitter.split(text, "|");
			Charity charity = new Charity();
			charity.setName((String)fields.elementAt(0));
			charity.setDescription((String)fields.elementAt(1));
			charity.setId(key.intValue());

			deserialized.addElement(charity);
		}
		
		return deserialized;
	}
	
	/**
	 * @see RecordStoreBase#insertRecords(Vector)
	 */
	public final Vector insertRecords(Vector charities) throws UnsupportedEncodingException {
		
		Vector rows = new Vector(charities.size());
		String row;
		for (int i = 0; i < charities.size(); i++) {
			Charity entry = (Charity)charities.elementAt(i);
			
			// This must stay in the name|description order read by readEntries.
			row = entry.getName() + "|" + entry.getDescription();
			rows.addElement(row);
		}
		
		return super.insertRecords(rows);
	}

	/**
	 * Load the Charity object with the passed id
	 * @param charityId Charity ID in the Charity Repository
	 * @return Charity object
	 */
	public final Charity loadRecord(int charityId) throws UnsupportedEncodingException {
		// Load the record through an IdRecordFilter
		RecordFilter filter = new IdRecordFilter(this, charityId);
		// The first match is returned. With several matches, which one comes first is undefined
		// because the results come from a Hashtable.
		Vector records = readEntries(filter, null);
		
		// Returns null when no record matches the id.
		if (records.size() == 0) {
			return null;
		}
		
		return (Charity)records.elementAt(0);
	}
}
