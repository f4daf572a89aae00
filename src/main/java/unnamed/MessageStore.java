/*
 * Keeps Request messages as '|'-separated UTF-8 records in the record store named by
 * Defaults.messageStoreName, through RecordStoreBase. insertRecords turns Requests into rows,
 * listMessages parses the rows back and orders them newest first, and saveMessage stores one
 * message and returns its record id.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class MessageStore extends RecordStoreBase
{

    public MessageStore()
    {
        storeName = Defaults.messageStoreName;
    }

    public final Vector insertRecords(Vector requests)
        throws UnsupportedEncodingException
    {
        Vector rows = new Vector(requests.size());
        for(int i = 0; i < requests.size(); i++)
        {
            Request request = (Request)requests.elementAt(i);
            String type = request.getType();
            String time = request.getTime();
            String body = request.getBody();
            // BitReader writes the flag here, and listMessages reads it back with parseBoolean.
            String read = BitReader.toBooleanString(request.isRead());
            // The record layout is type|time|body|read|user. listMessages reads fields by
            // position after splitting on '|', so body and user are escaped.
            String row = (new StringBuffer()).append(type).append("|").append(time).append("|").append(StringSplitter.escape(body)).append("|").append(read).append("|").append(StringSplitter.escape(request.getUser())).toString();
            rows.addElement(row);
        }

        // saveMessage reads the first element of the returned vector as the Integer record id.
        return super.insertRecords(rows);
    }

    public final Vector listMessages()
        throws UnsupportedEncodingException
    {
        TimestampComparator comparator = new TimestampComparator(this);
        Vector messages = new Vector();
        // Reads every record, since no filter is given.
        Hashtable records = readRecords(null, comparator);
        Enumeration keys = records.keys();
        while(keys.hasMoreElements())
        {
            Integer id = (Integer)keys.nextElement();
            byte data[] = (byte[])records.get(id);
            String text = new String(data, "UTF-8");
            Vector fields = StringSplitter.split(text, "|");
            Request request = new Request();
            // Type and time are stored unescaped, so they must not contain '|' or the fields after
            // them would shift.
            String field = (String)fields.elementAt(0);
            request.setType(field);
            field = (String)fields.elementAt(1);
            request.setTime(field);
            field = (String)fields.elementAt(2);
            request.setBody(StringSplitter.unescape(field));
            field = (String)fields.elementAt(3);
            request.setRead(BitReader.parseBoolean(field));
            field = (String)fields.elementAt(4);
            request.setUser(StringSplitter.unescape(field));
            // The record-store key becomes the message id, which deleteRecord later uses.
            request.setId(id.intValue());
            // The table loses the comparator's order, so newest first is kept here.
            int at = 0;
            // Moves past every message whose time is at least this one's, so later times come
            // first and equal times keep their enumeration order. With times [300, 100] and a new
            // 200, at becomes 1, which gives [300, 200, 100]. Times must be decimal longs.
            while(at < messages.size() && Long.parseLong(((Request)messages.elementAt(at)).getTime()) >= Long.parseLong(request.getTime()))
                at++;
            messages.insertElementAt(request, at);
        }

        return messages;
    }

    /**
     * Stores one message and returns the id that the record store gave it.
     */
    public final int saveMessage(Request request)
        throws UnsupportedEncodingException
    {
        Vector requests = new Vector();
        requests.addElement(request);
        Vector ids = insertRecords(requests);
        return ((Integer)ids.elementAt(0)).intValue();
    }
}
