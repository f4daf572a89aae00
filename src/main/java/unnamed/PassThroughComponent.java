/*
 * A component that draws nothing and ignores key and pointer input. Its paint only records the
 * component's rectangle, shifted by its scroll position, into a private Bounds. The size and form
 * hooks defer to the base class and are final, so subclasses cannot change them. animate always
 * returns false, and toggleHandlesInput does nothing.
 */
package unnamed;

public class PassThroughComponent extends Component 
{
	private Bounds bounds = new Bounds();

	@Override
	public boolean animate()
	{
		return false;
	}
	
	@Override
	protected final Dimension calcPreferredSize()
	{
		return super.calcPreferredSize();
	}
	
	@Override
	protected final Dimension calcMinSize()
	{
		return super.calcMinSize();
	}
	
	@Override
	protected final void removeFromForm()
	{
		super.removeFromForm();
	}
	
	@Override
        protected final void toggleHandlesInput()
        {
	}
        
        @Override
        public boolean handlesInput()
        {
            return super.handlesInput();
        }
	
	@Override
	protected final void addToForm() 
	{
		super.addToForm();
	}
	
	@Override
	public void keyPressed(int keyCode)
	{
	}
	
	@Override
	public void keyReleased(int keyCode)
	{
	}
	
	@Override
	public void keyRepeated(int keyCode)
	{
	}
	
	@Override
	public void paint(Graphics g)
	{
            // The recorded position is the absolute position plus the scroll offset. For example,
            // an absolute x of 40 with a scroll x of 10 stores 50.
            int x = getScrollX();
	    int y = getScrollY();
	         
            // remember the current absolute bounds
            int newx = getAbsoluteX() + x;
            int newy = getAbsoluteY() + y;        
	    // Bounds is written only when the position or size changed, so repeated paints with
	    // nothing moved leave it untouched.
	    if(newx != bounds.getX() || newy != bounds.getY() || getWidth() != bounds.getSize().getWidth() || getHeight() != bounds.getSize().getHeight())                
            {
                bounds.setX(newx);
                bounds.setY(newy);
                bounds.getSize().setWidth(getWidth());
                bounds.getSize().setHeight(getHeight());
            }                	
	}
	
	/**
	 * This and the other paint hooks are empty, and paint never calls the base paint, so nothing
	 * is drawn.
	 */
	@Override
	public final void paintComponent(Graphics g)
	{
	}
	
	@Override
	public void paintBackgrounds(Graphics g)
	{
	}
	
	@Override
	protected final void paintBorder(Graphics g)
	{
	}
	
	protected final void paintForeground(Graphics g)
	{
	}
	
	protected final void paintScrollbars(Graphics g)
	{
	}
	
	protected final void paintChildren(Graphics g)
	{
	}
	
	@Override
	public void pointerDragged(int[] x, int[] y)
	{
	}
	
	@Override
	public void pointerDragged(int x, int y)
	{
	}
	
	@Override
	public void pointerHover(int[] x, int[] y)
	{
	}
	
	@Override
	public void pointerHoverReleased(int[] x, int[] y)
	{
	}
	
	@Override
	public void pointerPressed(int[] x, int[] y)
	{
	}
	
	@Override
	public void pointerPressed(int x, int y)
	{
	}
	
	@Override
	public void pointerReleased(int[] x, int[] y)
	{
	}
	
	@Override
	public void pointerReleased(int x, int y)
	{
	}
}
