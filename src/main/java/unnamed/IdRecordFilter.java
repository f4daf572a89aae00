/*
 * Record filter that matches a '|'-separated UTF-8 record whose field 1 parses to the given id.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class IdRecordFilter
    implements RecordFilter
{

    private final int key;

    IdRecordFilter(CharityRepository repository, int id)
    {
        key = id;
    }

    public final boolean matches(byte data[])
    {
        try
        {
            String text = new String(data, "UTF-8");
            Vector fields = StringSplitter.split(text, "|");
            // A record with fewer than two fields, or a non-numeric field 1, throws out of
            // matches.
            return Integer.parseInt((String)fields.elementAt(1)) == key;
        }
        catch(UnsupportedEncodingException e)
        {
            return false;
        }
    }
}
