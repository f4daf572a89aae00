/*
 * Record filter that matches a '|'-separated UTF-8 record whose field 5 equals the given code,
 * ignoring case through toUpperCase, and whose field 4 equals the given type.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class NameRecordFilter
    implements RecordFilter
{

    private final String name;
    private final int key;

    NameRecordFilter(AccountStore accountStore, String code, int type)
    {
        name = code;
        key = type;
    }

    public final boolean matches(byte data[])
    {
        try
        {
            String text = new String(data, "UTF-8");
            Vector fields = StringSplitter.split(text, "|");
            // A record with fewer than six fields throws out of matches, as does a non-numeric
            // field 4.
            fields.elementAt(3);
            int recordType = Integer.parseInt((String)fields.elementAt(4));
            String recordCode = (String)fields.elementAt(5);
            // A stored "abc" matches the code "ABC".
            return recordCode.toUpperCase().equals(name.toUpperCase()) && recordType == key;
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
