/*
 * Record-store filter accepting records whose UTF-8 text, split on '|', has a fifth field parsing
 * to the wanted id; an encoding failure is printed and returns false.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class RecordIdFilter implements RecordFilter {
    private final int wantedId;
    
    RecordIdFilter(BookmarkStore store, final int wantedId) {
        this.wantedId = wantedId;
    }
    
    public final boolean matches(final byte[] data) {
        try {
            final Vector fields = StringSplitter.split(new String(data, "UTF-8"), "|");
            if (Integer.parseInt((String) fields.elementAt(4)) == this.wantedId) {
                return true;
            }
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }
}
