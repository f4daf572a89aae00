package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class IdRecordFilter
    implements RecordFilter
{

    private final int key;

    IdRecordFilter(CharityRepository CharityRepository, int i)
    {
        key = i;
    }

    public final boolean matches(byte abyte0[])
    {
        try
        {
            String s = new String(abyte0, "UTF-8");
            Vector vector = StringSplitter.split(s, "|");
            int i = 1;
            // Matches when field 1 parses to the key. A non-numeric field throws
            // NumberFormatException, which is not caught here.
            return Integer.parseInt((String)vector.elementAt(i)) == key;
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            return false;
        }
    }
}
