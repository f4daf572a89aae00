/*
 * A final BaseComponent whose two constructors pass straight to the base class.
 */
package unnamed;

public final class StringLabel extends BaseComponent 
{
	public StringLabel()
	{
		super();
	}
	
    public StringLabel(String text) 
    {
        super(text);
    }
}
