package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

/**
 * Matches records whose first '|' field equals key exactly, case included. A decoding failure
 * counts as no match.
 */
final class KeyFilter implements RecordFilter {

    private final String key;

    KeyFilter(ProfileStore store, String key) {

        this.key = key;
    
    }

    public boolean matches(byte[] rec1) {
        try {
            String cmpRow1 = new String(rec1, "UTF-8");
            Vector attrs1 = StringSplitter.split(cmpRow1, "|");

            String key1 = (String) attrs1.elementAt(0);

            if (key1.equals(this.key)) {
                return true;
            }

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
