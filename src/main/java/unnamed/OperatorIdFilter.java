package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class OperatorIdFilter implements RecordFilter {
	private final long id;

	OperatorIdFilter(ChargeTypeParser owner, long id2) {
	id = id2;
	}

	/**
	 * Matches when the second "|" field parses to the id. A non-numeric field throws
	 * NumberFormatException, which is not caught here.
	 */
	public final boolean matches(byte[] data) {
	try {
	Vector ch = StringSplitter.split(new String(data, "UTF-8"), "|");
	long chId = Long.parseLong((String)ch.elementAt(1));
	if(id == chId)
	return true;
	} catch (UnsupportedEncodingException e) {
	e.printStackTrace();
	}
	return false;
	}
}
