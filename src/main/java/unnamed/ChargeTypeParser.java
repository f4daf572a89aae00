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

		Vector ltv = new Vector();
		// Uses the readRecords from the RecordStoreBase class
		// to obtain the matching records
		Hashtable h = this.readRecords(filter, null);
		// Record order follows the Hashtable key enumeration, which is unspecified; the comparator
		// is never applied.
		Enumeration en = h.keys();
		while (en.hasMoreElements())
		{
			Integer key = (Integer) en.nextElement();
			String text = new String((byte[]) h.get(key), "UTF-8");
			// Each record reads value|dateMillis|key|label as written by insertRecords. The four
			// tokens are read by position, so a record with fewer tokens fails.
			Vector tok = StringSplitter.split(text, "|");
			ChargeType type = new ChargeType();
			type.setValue((String) tok.elementAt(0));
			// dateMillis is parsed as a long, and a non-numeric token throws and aborts the whole
			// read.
			type.setDateMillis(Long.parseLong((String) tok.elementAt(1)));
			type.setKey((String) tok.elementAt(2));
			type.setLabel(StringSplitter.unescape((String) tok.elementAt(3)));
			// The id comes from the record key, not from the stored text.
			type.setId(key.intValue()); //setting the key
			ltv.addElement(type);
		}
		return ltv;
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
		Vector str = new Vector(records.size());
		// Convert each ChargeType object to a String and pass them all
		// to RecordStoreBase.insertRecords(Vector)
		for (int i = 0; i < records.size(); i++)
		{
			ChargeType type = (ChargeType) records.elementAt(i);
			// Fields are joined with "|" in the order readChargeTypes expects, and a null field is
			// appended as the text "null". The label is escaped, so a "|" in it stays in it.
			StringBuffer rep = new StringBuffer();
			rep.append(type.getValue());
			rep.append("|");
			rep.append(type.getDateMillis());
			rep.append("|");
			rep.append(type.getKey());
			rep.append("|");
			rep.append(StringSplitter.escape(type.getLabel()));
			str.addElement(rep.toString());
		}
		// Here the records are actually persisted
		return super.insertRecords(str);
	}

	/**
	 * Returns the records accepted by a filter for the given value
	 */
	public Vector findRecords(String value) throws UnsupportedEncodingException
	{
		return readChargeTypes(new UsernameRecordFilter(this, value), null);
	}

}
