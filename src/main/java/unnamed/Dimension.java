package unnamed;

public final class Dimension
{

	/**
	 * The width dimension; negative values can be used.
	 */
	private int width;

	/**
	 * The height dimension; negative values can be used.
	 */
	private int height;

	/**
	 * Creates an instance of <code>Dimension</code> with a width of zero and a
	 * height of zero.
	 */
	public Dimension()
	{
		this(0, 0);
	}

	/**
	 * Creates an instance of <code>Dimension</code> whose width and height are
	 * specified by the arguments.
	 *
	 * @param width the width for <code>width</code> and height
	 * @param height the height for <code>height</code>
	 */
	public Dimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public String toString()
	{
		return "width = " + width + " height = " + height;
	}

	@Override
	public int hashCode()
	{
		// Example: width 10 and height 20 give 71 * 3 + 10 = 223, then 71 * 223 + 20 = 15853. Both
		// equals and the hash use only width and height.
		int hash = 3;
		hash = 71 * hash + this.width;
		hash = 71 * hash + this.height;
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Dimension && ((Dimension) obj).width == width && ((Dimension) obj).height == height)
		{
			return true;
		}
		return false;
	}

}
