package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class NameRecordFilter
    implements RecordFilter
{

    private final String name;
    private final int key;

    NameRecordFilter(AccountStore accountStore, String s, int i)
    {
        name = s;
        key = i;
    }

    public final boolean matches(byte abyte0[])
    {
        try
        {
            String s = new String(abyte0, "UTF-8");
            Vector vector = StringSplitter.split(s, "|");
            vector.elementAt(3);
            int i = Integer.parseInt((String)vector.elementAt(4));
            String s3 = (String)vector.elementAt(5);
            // Field 5 is compared with the name case-insensitively by upper-casing both sides, and
            // field 4 must equal the key.
            return s3.toUpperCase().equals(name.toUpperCase()) && i == key;
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            return false;
        }
    }
}
