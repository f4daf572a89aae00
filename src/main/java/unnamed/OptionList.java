/*
 * A label that also carries a replaceable Vector of items and a title. toString returns the title,
 * which stays null until setTitle is called.
 */
package unnamed;

import java.util.Vector;

public final class OptionList extends BaseLabel
{

	private Vector items;

	public OptionList()
	{
		super();
		this.items = new Vector();
	}

	public Vector getItems()
	{
		return items;
	}

	public void setItems(Vector items)
	{
		this.items = items;
	}

	private String title;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public String toString()
	{
		return this.title;
	}

}
