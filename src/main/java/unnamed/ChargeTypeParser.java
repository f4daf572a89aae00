package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;

/**
 * Stores and reads ChargeType objects in a RecordStore
 */
public final class ChargeTypeParser extends RecordStoreBase
{

	public ChargeTypeParser()
	{
		super();
		storeName = Defaults.CHARGE_TYPE_STORE;
	}

	/**
	 * Returns a Vector of the ChargeType objects in the RecordStore that the
	 * filter accepts
	 *
	 * @param filter the filter for the records
	 * @param comp not used
	 * @return Vector v which contains <b>ChargeType</b> objects
	 */
	public Vector readChargeTypes(RecordFilter filter, RecordComparator comp) throws UnsupportedEncodingException
	{

		Vector types = new Vector();
		// Uses the readRecords from the RecordStoreBase class
		// to obtain the matching records
		Hashtable records = this.readRecords(filter, null);
		// Record order follows the Hashtable key enumeration, which is unspecified; the comparator
		// is never applied.
		Enumeration keys = records.keys();
		while (keys.hasMoreElements())
		{
			Integer key = (Integer) keys.nextElement();
			String text = new String((byte[]) records.get(key), "UTF-8");
			// Each record reads value|dateMillis|key|label as written by insertRecords. The four
			// tokens are read by position, so a record with fewer tokens fails.
			Vector fields = StringSplitter.split(text, "|");
			ChargeType type = new ChargeType();
			type.setValue((String) fields.elementAt(0));
			// dateMillis is parsed as a long, and a non-numeric token throws and aborts the whole
			// read.
			type.setDateMillis(Long.parseLong((String) fields.elementAt(1)));
			type.setKey((String) fields.elementAt(2));
			type.setLabel(StringSplitter.unescape((String) fields.elementAt(3)));
			// The id comes from the record key, not from the stored text.
			type.setId(key.intValue()); //setting the key
			types.addElement(type);
		}
		return types;
	}

	/**
	 * This method inserts a vector of records in the database. Each element in
	 * the vector is a ChargeType object which will be persisted separatly
	 *
	 * @param records A vector of ChargeType objects to be persisted
	 */
	@Override
	public Vector insertRecords(Vector records) throws UnsupportedEncodingException
	{
		Vector rows = new Vector(records.size());
		// Convert each ChargeType object to a String and pass them all
		// to RecordStoreBase.insertRecords(Vector)
		for (int i = 0; i < records.size(); i++)
		{
			ChargeType type = (ChargeType) records.elementAt(i);
			// Fields are joined with "|" in the order readChargeTypes expects, and a null field is
			// appended as the text "null". The label is escaped, so a "|" in it stays in it.
			StringBuffer row = new StringBuffer();
			row.append(type.getValue());
			row.append("|");
			row.append(type.getDateMillis());
			row.append("|");
			row.append(type.getKey());
			row.append("|");
			row.append(StringSplitter.escape(type.getLabel()));
			rows.addElement(row.toString());
		}
		// Here the records are actually persisted
		return super.insertRecords(rows);
	}

	/**
	 * Returns the records accepted by a filter for the given value
	 */
	public Vector findRecords(String value) throws UnsupportedEncodingException
	{
		return readChargeTypes(new UsernameRecordFilter(this, value), null);
	}

}
