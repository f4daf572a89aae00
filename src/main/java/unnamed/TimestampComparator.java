/*
 * Orders pipe-separated UTF-8 records by their second field, parsed as a long, with larger values
 * first.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;

final class TimestampComparator implements RecordComparator {

    TimestampComparator(MessageStore outer) {
    }

    public int compare(byte[] rec1, byte[] rec2) {
        try {
            String text1 = new String(rec1, "UTF-8");
            Vector fields1 = StringSplitter.split(text1, "|");
            String text2 = new String(rec2, "UTF-8");
            Vector fields2 = StringSplitter.split(text2, "|");
            long t1 = Long.parseLong((String) fields1.elementAt(1));
            long t2 = Long.parseLong((String) fields2.elementAt(1));
            // Equal values return FOLLOWS, so EQUIVALENT comes only after an encoding failure. A
            // non-numeric second field throws NumberFormatException.
            if (t1 <= t2) {
                return RecordComparator.FOLLOWS;
            } else {
                return RecordComparator.PRECEDES;
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return RecordComparator.EQUIVALENT;
    }
}
