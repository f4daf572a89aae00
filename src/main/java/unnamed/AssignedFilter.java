package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class AssignedFilter
    implements RecordFilter
{

    AssignedFilter(CardStore parent, int currentTabSelectedId)
    {
        this.currentTabSelectedId = currentTabSelectedId;
    }

    /**
     * Accepts records whose third "|" field BitReader.parseBoolean reads as false and whose fourth
     * field equals the tab id. A short record or a non-numeric owner throws out of matches.
     */
    public final boolean matches(byte[] candidate)
    {
        try
        {
            Vector parts;
            String rawString = (String)(parts = StringSplitter.split(new String(candidate, "UTF-8"), "|")).elementAt(2);
            int ownerId = Integer.parseInt((String)parts.elementAt(3));
            return !BitReader.parseBoolean(rawString) && ownerId == currentTabSelectedId;
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private final int currentTabSelectedId;
}
