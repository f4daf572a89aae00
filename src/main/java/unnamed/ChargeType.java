/*
 * Plain holder for a key, a value, a label and a time in milliseconds; toString returns the label,
 * so a combo box or list of these shows the label.
 */
package unnamed;

public final class ChargeType extends BaseLabel {

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final long getDateMillis() {
        return this.dateMillis;
    }

    public final void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    private String  key;
    private long    dateMillis;
    private String  value;
    private String label;
    
    public final String getLabel()
    {
    	return this.label;
    }
    
    public final void setLabel( final String label )
    {
    	this.label = label;
    }
    
   
    /**
     * Null until setLabel is called.
     */
    public final String toString()
    {
    	return this.label;
    }
}
