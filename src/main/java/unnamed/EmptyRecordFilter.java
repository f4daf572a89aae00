/*
 * Record filter that decodes a record as UTF-8 text and splits it on '|'. It matches when field 3
 * parses as true and field 4 equals the type given to the constructor.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class EmptyRecordFilter
    implements RecordFilter
{

    private final int key;

    /**
     * The store argument is not kept. Only the type is used.
     */
    EmptyRecordFilter(AccountStore accountStore, int type)
    {
        key = type;
    }

    public final boolean matches(byte data[])
    {
        try
        {
            String text = new String(data, "UTF-8");
            Vector fields = StringSplitter.split(text, "|");
            String visible = (String)fields.elementAt(3);
            // Records with fewer than five fields, or with a non-numeric field 4, throw out of
            // matches, because only the encoding exception is caught.
            int recordType = Integer.parseInt((String)fields.elementAt(4));
            return BitReader.parseBoolean(visible) && recordType == key;
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
