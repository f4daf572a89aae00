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
		for (Enumeration en = records.keys(); en.hasMoreElements();) {
			Integer key = (Integer) en.nextElement();
			String strRecord = new String((byte[]) records.get(key), "UTF-8");
			
			// Only the first two tokens are read. A "|" inside the description cuts it short, and
			// one inside the name shifts part of it into the description.
			Vector values = StringSplitter.split(strRecord, "|");
			Charity vo = new Charity();
			vo.setName((String)values.elementAt(0));
			vo.setDescription((String)values.elementAt(1));
			vo.setId(key.intValue());

			deserialized.addElement(vo);
		}
		
		return deserialized;
	}
	
	/**
	 * @see RecordStoreBase#insertRecords(Vector)
	 */
	public final Vector insertRecords(Vector values) throws UnsupportedEncodingException {
		
		Vector strValues = new Vector(values.size());
		String strVal;
		for (int i = 0; i < values.size(); i++) {
			Charity entry = (Charity)values.elementAt(i);
			
			// This must stay in the name|description order read by readEntries.
			strVal = entry.getName() + "|" + entry.getDescription();
			strValues.addElement(strVal);
		}
		
		return super.insertRecords(strValues);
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
