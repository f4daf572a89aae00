/*
 * Record filter that decodes each record as UTF-8, splits it on "|" and accepts it when field 2
 * parses as true and field 3 equals the id given at construction.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class UnassignedFilter
    implements RecordFilter
{

    UnassignedFilter(CardStore store, int currentTabSelectedId)
    {
        this.currentTabSelectedId = currentTabSelectedId;
    }

    public final boolean matches(byte[] data)
    {
        try
        {
            Vector fields = StringSplitter.split(new String(data, "UTF-8"), "|");
            String primary = (String)fields.elementAt(2);
            // A non-numeric field 3, or fewer than four fields, throws out of matches; only the
            // encoding exception is caught and turned into a rejection.
            int ownerId = Integer.parseInt((String)fields.elementAt(3));
            return BitReader.parseBoolean(primary) && ownerId == currentTabSelectedId;
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private final int currentTabSelectedId;
}
