/*
 * Record filter that decodes a record as UTF-8 and splits it on "|". It matches only when the
 * first field equals the stored name exactly, case included; for example, "ann|7" matches "ann".
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class UsernameRecordFilter implements RecordFilter {
	private final String username;

	UsernameRecordFilter(ChargeTypeParser owner, String name) {
	username = name;
	}

	public final boolean matches(byte[] data) {
	try {
	Vector fields = StringSplitter.split(new String(data, "UTF-8"), "|");
	return username.equals(fields.elementAt(0));
	} catch (UnsupportedEncodingException e) {
	e.printStackTrace();
	}
	return false;
	}
}
