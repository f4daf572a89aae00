/*
 * Reads and writes profile captions through RecordStoreBase, which stores each caption as UTF-8
 * bytes keyed by record id. Writes wrap captions in CaptionHolder objects and reduce them back to
 * strings for the base class. Reads decode every record, take field 0 of the text split on "|" as
 * the caption and pair it with the record id. Results are built from a Hashtable, so their order
 * is not defined.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordFilter;

/**
 * Profile store named Defaults.captionStoreName: the registered user name, one UTF-8 caption per
 * record.
 */
public final class ProfileStore extends RecordStoreBase
{

    public ProfileStore()
    {
        // Set first, because every base-class operation opens the store by this name.
        storeName = Defaults.captionStoreName;
    }

    private Vector loadProfiles(RecordFilter filter, RecordComparator comparator)
        throws UnsupportedEncodingException
    {
        Vector profiles = new Vector();
        Hashtable records = readRecords(filter, null);
        for(Enumeration keys = records.keys(); keys.hasMoreElements();)
        {
            Integer id = (Integer)keys.nextElement();
            String text = new String((byte[])records.get(id), "UTF-8");
            Vector parts = StringSplitter.split(text, "|");
            CaptionHolder profile = new CaptionHolder();
            profile.setCaption((String)parts.elementAt(0));
            // The record id becomes the holder id, which updateProfile later uses to overwrite the
            // same record.
            profile.setId(id.intValue());
            profiles.addElement(profile);
        }

        return profiles;
    }

    public final int addRecord(String caption)
        throws UnsupportedEncodingException
    {
        CaptionHolder holder = new CaptionHolder();
        holder.setCaption(caption);
        Vector holders = new Vector();
        holders.addElement(holder);
        Vector ids = insertRecords(holders);
        // Exactly one caption is inserted, so the first returned key is its new record id.
        return ((Integer)ids.elementAt(0)).intValue();
    }

    public final Vector insertRecords(Vector holders)
        throws UnsupportedEncodingException
    {
        Vector fields = new Vector(holders.size());
        for(int index = 0; index < holders.size(); index++)
        {
            CaptionHolder holder = (CaptionHolder)holders.elementAt(index);
            fields.addElement(holder.getCaption());
        }

        return super.insertRecords(fields);
    }

    public final Vector findProfilesByName(String name)
        throws UnsupportedEncodingException
    {
        // Records are kept only where the KeyFilter built from name accepts them.
        KeyFilter filter = new KeyFilter(this, name);
        return loadProfiles(filter, null);
    }

    public final Vector getAllProfiles()
        throws UnsupportedEncodingException
    {
        return loadProfiles(null, null);
    }

    public final void updateProfile(CaptionHolder holder)
    {
        Hashtable records = new Hashtable();
        // The caption replaces the record's entire contents.
        records.put(new Integer(holder.getId()), holder.getCaption());
        super.writeRecords(records);
    }
}
