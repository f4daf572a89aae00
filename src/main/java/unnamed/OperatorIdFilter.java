/*
 * Record filter that decodes a record as UTF-8 and splits it on "|". It matches when the second
 * field, read as a long, equals the operator id; for example, "a|42" matches id 42.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class OperatorIdFilter implements RecordFilter {
	private final long id;

	OperatorIdFilter(ChargeTypeParser owner, long operatorId) {
	id = operatorId;
	}

	public final boolean matches(byte[] data) {
	try {
	Vector fields = StringSplitter.split(new String(data, "UTF-8"), "|");
	long fieldId = Long.parseLong((String)fields.elementAt(1));
	if(id == fieldId)
	return true;
	} catch (UnsupportedEncodingException e) {
	e.printStackTrace();
	}
	return false;
	}
}
