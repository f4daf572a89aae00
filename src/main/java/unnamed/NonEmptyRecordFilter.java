package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class NonEmptyRecordFilter
    implements RecordFilter
{

    private final int key;

    NonEmptyRecordFilter(AccountStore accountStore, int i)
    {
        key = i;
    }

    public final boolean matches(byte abyte0[])
    {
        try
        {
            // Decodes the record as UTF-8 text and splits it on '|' into positional fields.
            String s = new String(abyte0, "UTF-8");
            Vector vector = StringSplitter.split(s, "|");
            String s1 = (String)vector.elementAt(3);
            int i = Integer.parseInt((String)vector.elementAt(4));
            // Matches when field 3 parses to false and field 4 equals the key. A record with fewer
            // than five fields throws out of matches.
            return !BitReader.parseBoolean(s1) && i == key;
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            return false;
        }
    }
}
