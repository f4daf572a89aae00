/*
 * Matches a record only when its first pipe-separated UTF-8 field exactly equals the key. The
 * store argument is not kept.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class KeyFilter implements RecordFilter {

    private final String key;

    KeyFilter(ProfileStore store, String key) {

        this.key = key;
    
    }

    public boolean matches(byte[] data) {
        try {
            String text = new String(data, "UTF-8");
            Vector fields = StringSplitter.split(text, "|");

            String first = (String) fields.elementAt(0);

            if (first.equals(this.key)) {
                return true;
            }

        } catch (UnsupportedEncodingException ex) {
            // After an encoding failure, the record does not match.
            ex.printStackTrace();
        }
        return false;
    }
}
