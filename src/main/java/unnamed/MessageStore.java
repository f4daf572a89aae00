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

    public final Vector insertRecords(Vector vector)
        throws UnsupportedEncodingException
    {
        Vector vector1 = new Vector(vector.size());
        for(int i = 0; i < vector.size(); i++)
        {
            Request request = (Request)vector.elementAt(i);
            String s = request.getType();
            String s1 = request.getTime();
            String s2 = request.getBody();
            String s3 = BitReader.toBooleanString(request.isRead());
            // The record layout is type|time|body|read|user. listMessages reads fields by
            // position after splitting on '|', so body and user are escaped.
            String s4 = (new StringBuffer()).append(s).append("|").append(s1).append("|").append(StringSplitter.escape(s2)).append("|").append(s3).append("|").append(StringSplitter.escape(request.getUser())).toString();
            vector1.addElement(s4);
        }

        return super.insertRecords(vector1);
    }

    public final Vector listMessages()
        throws UnsupportedEncodingException
    {
        TimestampComparator timestampcomparator = new TimestampComparator(this);
        MessageStore messagestore = this;
        Vector vector = new Vector();
        Hashtable hashtable = messagestore.readRecords(null, timestampcomparator);
        Enumeration enumeration = hashtable.keys();
        while(enumeration.hasMoreElements())
        {
            Integer integer = (Integer)enumeration.nextElement();
            byte abyte0[] = (byte[])hashtable.get(integer);
            String s = new String(abyte0, "UTF-8");
            Vector vector1 = StringSplitter.split(s, "|");
            Request request = new Request();
            String s1 = (String)vector1.elementAt(0);
            request.setType(s1);
            s1 = (String)vector1.elementAt(1);
            request.setTime(s1);
            s1 = (String)vector1.elementAt(2);
            request.setBody(StringSplitter.unescape(s1));
            s1 = (String)vector1.elementAt(3);
            boolean flag = BitReader.parseBoolean(s1);
            request.setRead(flag);
            s1 = (String)vector1.elementAt(4);
            request.setUser(StringSplitter.unescape(s1));
            // The record-store key becomes the message id, which deleteRecord later uses.
            int i = integer.intValue();
            request.setId(i);
            // The table loses the comparator's order, so newest first is kept here.
            int at = 0;
            while(at < vector.size() && Long.parseLong(((Request)vector.elementAt(at)).getTime()) >= Long.parseLong(request.getTime()))
                at++;
            vector.insertElementAt(request, at);
        }

        return vector;
    }

    public final int saveMessage(Request request)
        throws UnsupportedEncodingException
    {
        Vector vector = new Vector();
        vector.addElement(request);
        Vector vector1 = insertRecords(vector);
        // Returns the id assigned to the single record just inserted.
        int i = ((Integer)vector1.elementAt(0)).intValue();
        return i;
    }
}
