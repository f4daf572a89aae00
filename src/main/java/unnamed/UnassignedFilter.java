package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

final class UnassignedFilter
    implements RecordFilter
{

    UnassignedFilter(CardStore parent, int currentTabSelectedId)
    {
        this.currentTabSelectedId = currentTabSelectedId;
    }

    /**
     * Mirror of AssignedFilter: the third "|" field must read as true and the fourth must equal
     * the tab id. Short records throw.
     */
    public final boolean matches(byte[] candidate)
    {
        try
        {
            Vector parts;
            String rawString = (String)(parts = StringSplitter.split(new String(candidate, "UTF-8"), "|")).elementAt(2);
            int ownerId = Integer.parseInt((String)parts.elementAt(3));
            return BitReader.parseBoolean(rawString) && ownerId == currentTabSelectedId;
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private final int currentTabSelectedId;
}
