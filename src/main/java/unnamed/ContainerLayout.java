/*
 * Base for layouts: subclasses position children and compute a preferred size, while the defaults
 * reject constraints, keep no per-component state and report no scrolling support.
 */
package unnamed;

public abstract class ContainerLayout
{
    public abstract void layoutContainer(Container container);

    public abstract Dimension calculatePreferredSize(Container container);

    public void addLayoutComponent( Object constraint, Component component, Container container)
    {
        if (constraint != null)
        {
            throw new IllegalStateException("Layout doesn't support adding with arguments: " 
            		+ getClass().getName());
        }
    }

    public void removeLayoutComponent( Component component)
    {
    }

    public Object getConstraints( Component component)
    {
        return null;
    }

    public boolean supportsScrolling()
    {
        return false;
    }

    public boolean equals(Object o)
    {
        // Equality is by exact runtime class, so any two instances of a subclass without settings
        // are equal; hashCode uses the class name to stay consistent with it.
        return o != null && o.getClass() == getClass();
    }

    public int hashCode()
    {
        return getClass().getName().hashCode();
    }

}
