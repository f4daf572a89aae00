package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordFilter;

/**
 * Record filter implementation for key-based record retrieval.
 * Implements JavaME's RecordFilter interface to enable searching
 * record store entries by their first component (key).
 */
final class RecordKeyFilter implements RecordFilter {

    /** The key that the first field of a record must equal */
    private final String key;

    /**
     * Creates a filter for retrieving records by key.
     *
     * @param repository The owning repository (unused)
     * @param key The key to match against record entries
     */
    RecordKeyFilter(OperationRepository repository, String key) { 
        this.key = key; 
    }

    /**
     * Tests whether a record matches the filter criteria.
     * Splits the record at "|" and compares the first component
     * with the target key value.
     *
     * @param data The record data to test
     * @return true if the record's key matches the filter's key
     */
    public final boolean matches(byte[] data) {
        try {
            // Records are decoded as UTF-8, and the text before the first "|" is the key. "k1|a|b"
            // matches key "k1"; the comparison is exact and case-sensitive.
            String text = new String(data, "UTF-8");
            Vector fields = StringSplitter.split(text, "|");
            return ((String)fields.elementAt(0)).equals(key);
        } catch (UnsupportedEncodingException e) {
            // A record that cannot be decoded does not match.
            return false; 
        }
    }
}
