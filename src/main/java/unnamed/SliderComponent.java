package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A slider component that can also be animated.
 */
public class SliderComponent extends  BaseComponent 
{

	/**
     * Sets the UIID for both the focused and non-focused style 
     * 
     * @param id the unique id name
     */
    public void setUIID(String id) {
        // The filled part of the track uses a second pair of styles, looked up under the id plus
        // "Full" ("Slider" gives "SliderFull"). Binding them lets changes to those styles reach
        // this component.
        super.setUIID(id);
        normalStyle = UIManager.getInstance().getComponentStyle(id + "Full");
        focusedStyle = UIManager.getInstance().getComponentSelectedStyle(id + "Full");
        bindStyle(normalStyle);
        bindStyle(focusedStyle);
    }

    /**
     * Constructs a slider
     */
    public SliderComponent() {
        // Uses "Slider" for the track and "SliderFull" for the filled part.
        this("Slider", "SliderFull");
    }

    /**
     * Current value. Painting scales it by maxValue - minValue, so 50 of 0..100 fills half the
     * track.
     */
    private int position;
    private int maxValue = 100;
    private int minValue = 0;
    private boolean vertical;
    private boolean sliderEnabled;
    
    private EventDispatcher listeners = new EventDispatcher();
    
    /**
     * Amount each arrow key press adds or subtracts.
     */
    private int step = 4;
    /**
     * A value of -1 means no press or drag is in progress. pointerReleased resets both to -1.
     */
    private int lastX = -1, lastY = -1;
    
    private Style normalStyle;
    private Style focusedStyle;
    
    private SliderComponent(String ui, String fullUi) 
    {
        // The slider stays unfocusable until setSliderEnabled(true).
        setFocusable(false);
        // setUIID already sets the full styles from ui + "Full". The next two lines replace them
        // with the styles of fullUi, so fullUi wins if the two differ.
        setUIID(ui);
        normalStyle = UIManager.getInstance().getComponentStyle(fullUi);
        focusedStyle = UIManager.getInstance().getComponentSelectedStyle(fullUi);
        bindStyle(normalStyle);
        bindStyle(focusedStyle);
        this.setAlignment(4);
    }

    public final void addToForm()
    {
        // An animated slider is added to its form as an animation, so the form drives animate().
        if (animated)
        {
            getComponentForm().registerAnimated(this);
        }
    }

    public final void removeFromForm()
    {
        Form form;
        // Unlike addToForm, this tolerates a slider that is not in a form.
        if (animated && (form = getComponentForm()) != null)
        {
            form.deregisterAnimated(this);
        }
    }

    public void refreshTheme() {
        super.refreshTheme();
        // The old full styles are unbound before being replaced and the new ones bound. They are
        // always reloaded from "SliderFull", whatever UIID is set.
        normalStyle.removeListener(this);
        focusedStyle.removeListener(this);        
        normalStyle = UIManager.getInstance().getComponentStyle("SliderFull");
        focusedStyle = UIManager.getInstance().getComponentSelectedStyle("SliderFull");        
        bindStyle(normalStyle);
        bindStyle(focusedStyle);
    }
    
    /**
     * Sets the current value of the slider, shown as percent text when showPercent is on
     *
     * @param p the new value
     */
    public final void setValue(int p){
        // The value is not clamped here. Callers keep it within minValue..maxValue.
        position = p;
        if(showPercent){
            super.setText(p + "%");
        }else{
            repaint();
        }
    }
        
    private boolean showPercent; 
    
    private boolean animated = false;

    private float animationSpeed = 0.03f;
    
    /**
     * Moves a fixed block back and forth. With maxValue 100 and speed 0.03 it moves 3 per frame
     * and reverses at 100 and at 0. If the step truncates to 0 (maxValue 20 gives 0.6), it uses ±1
     * so the block still moves.
     */
    public boolean animate(){
        if(animated){
            super.animate();
            float add = animationSpeed * maxValue;
            if(((int)add) == 0){
                if(add < 0){
                    add = -1;
                }else{
                    add = 1;
                }
            }
            position += (int)add;
            if(position >= maxValue){
                position = maxValue;
                animationSpeed = -animationSpeed;
            }
            // The lower turning point is 0, not minValue.
            if(position <= 0){
                position = 0;
                animationSpeed = -animationSpeed;
            }
            return true;
        }
        return super.animate();
    }

	/**
     * Indicates whether this component is animated or not
     * 
     * @param a true to animate the component.
     */
    public final void setAnimated(boolean a) 
    {
        // Only a real change acts. In a form the animation is registered or removed at once;
        // otherwise addToForm registers it later.
        if (animated != a) 
        {
            animated = a;
            if (isInForm())
            {
                if(a)
                {
                	getComponentForm().registerAnimated(this);
                }
                else
                {
                	getComponentForm().deregisterAnimated(this);
                }
            }
        }
    }
    
    private Image thumbIcon;
    
    /**
     * @inheritDoc
     */
    public Style getStyle() 
    {
        // paintingBackground is true only during the second paint pass in paintComponent. That
        // pass therefore uses the "Full" styles, focused or normal.
        if (paintingBackground)
        {
            if (hasFocus())
            {
                return focusedStyle;
            }
            return normalStyle;
        }
        return super.getStyle();
    }

    /**
     * Never smaller than the border. The long side is half the display. A touch screen with an
     * enabled slider doubles the short side (<< 1).
     */
    protected final Dimension calcPreferredSize() 
    {
        Style s = getStyle();
        int w = 0;
        int h = 0;
        if (s.getBorder() != null)
        {
            w = Math.max(s.getBorder().getBorderWidth(), 0);
            h = Math.max(s.getBorder().getBorderHeight(), 0);
        }
        if(AppManager.getInstance().isTouchScreen() && sliderEnabled)
        {
            if(vertical)
            {
                return new Dimension(Math.max(w,  Font.getEmpty().charWidth('X') << 1),  Math.max(h,  AppManager.getInstance().getScreenHeight() / 2));                                
            }
            return new Dimension(Math.max(w,  AppManager.getInstance().getScreenWidth() / 2),  Math.max(h,  Font.getEmpty().getHeight() << 1));                            
        }
        if(vertical)
        {
            return new Dimension(Math.max(w,  Font.getEmpty().charWidth('X')),  Math.max(h,  AppManager.getInstance().getScreenHeight() / 2));                
        }
        return new Dimension(Math.max(w,  AppManager.getInstance().getScreenWidth() / 2),  Math.max(h,  Font.getEmpty().getHeight()));        
    }
        
    public final  void paintComponent(Graphics g)
    {
        // First pass: paints the whole track in the normal style.
        super.paintComponent(g);
        int topX = g.getClipX();
        int topY = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        int width = getWidth();
        int height = getHeight();
        int y = getY();
        
        if(animated)
        {
            // Animated: a block one fifth of the width wide slides along. With width 200 and
            // position 50 of 0..100, it starts at x + 0.5 * 160 = 80.
            int innerSize = getWidth() / 5;
            g.intersectClip(getX() + (int)(position / ((float)maxValue - minValue) * (getWidth() - innerSize)), y, innerSize, height - 1);
        }
        else
        {
            if(vertical)
            {
                // Vertical sliders fill from the bottom, so y moves down by the unfilled height.
                y = y + height - (int)(position / ((float)maxValue - minValue) * getHeight());
            } else 
            {
                // With position 25 of 0..100 and width 200, the fill is 50 px wide.
                width = (int) (position / ((float)maxValue - minValue) * getWidth());
            }
            g.intersectClip(getX(), y, width, height);
        }
        
        // Second pass, clipped to the filled region, with getStyle returning the full styles.
        paintingBackground = true;
        super.paintComponent(g);
        paintingBackground = false;
        // The original clip is restored so the thumb is not cut off by the fill clip.
        g.setClip(topX, topY, cw, ch);
        if(thumbIcon != null && !animated)
        {
            if(!vertical)
            {
                // The thumb is centred on the fill edge, then kept inside the component's bounds.
                int startX = getX() + (int) (position / ((float)maxValue - minValue) * getWidth()) - (thumbIcon.getWidth() / 2);
                startX = Math.max(getX(), startX);
                startX = Math.min(getX() + getWidth() - thumbIcon.getWidth(), startX);
                g.drawDrawable(thumbIcon, startX, y + (height / 2) - (thumbIcon.getHeight() / 2));
            }
            else
            {
                int startY = y - (thumbIcon.getHeight() / 2);
                // The thumb is kept within the component's vertical bounds.
                startY = Math.max(getY(), startY);
                startY = Math.min(getY() + getHeight() - thumbIcon.getHeight(), startY);
                g.drawDrawable(thumbIcon, getX() + (width / 2) - (thumbIcon.getWidth() / 2), startY);
            }
        }
    }
    
    private boolean paintingBackground;

	
	/**
     * Sets the Slider to vertical if the parameter is true
     * 
     * @param isVertical If true the slider will be rendered vertically
     */
    public final void setVertical(boolean isVertical) 
    {
        vertical = isVertical;
    }
    
    /**
     * Indicates whether the given slider is vertical or horizontal
     * 
     * @return True if this is a horizontal slider false if a vertical one
     */
    final boolean isHorizontal() 
    {
        return !vertical;
    }    
    
	/**
     * Enables or disables the slider
     * 
     * @param b true for enabled, disabled otherwise
     */
    public final void setSliderEnabled(boolean b) 
    {
        sliderEnabled = b;
        setFocusable(b);
    }
    
    /**
     * @inheritDoc
     */
    public void pointerPressed(int x, int y) 
    {
        // Pointer input is ignored until setSliderEnabled(true).
        if (!sliderEnabled){return;}
        if (vertical) 
        {
            // Measures from the bottom edge and converts to percent, capped at 100 regardless of
            // maxValue. Pressing 50 px above the bottom of a 200 px slider gives 25.
            y = Math.abs(this.getHeight() - (y - getAbsoluteY()));
            setValue((byte) Math.min(100, (((float) y / (float) getHeight()) * 100)));
        }
        else 
        {
            x = Math.abs(x - this.getAbsoluteX());
            setValue((byte) Math.min(100, (((float) x / (float) getWidth()) * 100)));
        }
        // Reports 1 when the coordinate grew since the last event, otherwise 0. Because last is -1
        // after a release, the first press always reports 1.
        if (vertical)
        {
            if (lastY < y) //has increased
            {
            	fireChange(1, position);
            }
            else 
            {
            	fireChange(0, position);
            }
            lastY = y;
        }   
        else 
        {
            if (lastX < x) //has increased
            {
            	fireChange(1, position);            
            }
            else
            {
            	fireChange(0, position);            
            }
            lastX = x;
        }
    }

    /**
     * @inheritDoc
     */
    public void pointerDragged(int x, int y)
    {
        if (!sliderEnabled){return;}
        // The first drag after a release only records the start coordinate and changes nothing.
        if (vertical && lastY == -1)
        {
            lastY = y;
            return;
        }
        else if(!vertical && lastX == -1)
        {
            lastX = x;
            return;
        }
        if (vertical)
        {
            y = Math.abs(this.getHeight() - (y - getAbsoluteY()));                
            byte curr = (byte)Math.min(100, (((float) y / (float) getHeight()) * 100));                                    
            // Listeners are notified only when the percent actually changes.
            if (curr != position)
            {
                setValue(curr);
                if (vertical)
                {
                    if (lastY < y) // has increased
                    {
                    	fireChange(1, position);
                    }
                    else
                    {
                    	fireChange(0, position);
                    }
                    lastY = y;
                }
            }
            
        }
        else
        {
            x = Math.abs(x - this.getAbsoluteX());
            byte curr = (byte)Math.min(100, (((float) x / (float) getWidth()) * 100));                        
            if (curr != position) 
            {
                setValue(curr);
                if (lastX < x)
                {
                	fireChange(1, position);
                }
                else
                {
                	fireChange(0, position);
                }
                lastX = x;
            }
        }
    }
    
    /**
     * Toggles whether this component handles input events.
     * See also setHandlesInput(boolean)
     */
    protected final void toggleHandlesInput()
    {
        setHandlesInput(!handlesInput());
    }
    
	/**
	 * Returns true if the slider is enabled or not
	 * 
	 * @return true if the slider is enabled or not
	 */
    protected final boolean isSliderEnabled() 
    {
        return sliderEnabled;
    }
    
    /**
     * @inheritDoc
     */
    public void pointerReleased(int x, int y) 
    {
        if (!sliderEnabled){return;}
        // Clears the drag origin so the next drag starts fresh.
        lastX = -1;
        lastY = -1;
    }
        
    /**
     * @inheritDoc
     */
    public void keyPressed(int keyCode)
    {
        // While disabled or not handling input, keys pass straight to super. On devices without
        // pointer input, game action 8 toggles input handling.
        if(!sliderEnabled || !handlesInput())
        {
            if(!AppManager.getInstance().hasPointerInput() && AppManager.getInstance().getAction(keyCode) == 8) // handle disabled sliders
            {
                toggleHandlesInput();
            }
            super.keyPressed(keyCode);
            return;
        }
        int code= AppManager.getInstance().getAction(keyCode);
        // Keys along the slider's axis move by step, clamped to minValue..maxValue. Keys across
        // the axis call setHandlesInput(false).
        switch (code) 
        {
            case Canvas.LEFT:
                if (!vertical) 
                {
                    setValue(Math.max(minValue, position - step));
                    fireChange(0, position);
                }
                else
                {
                    setHandlesInput(false);
                }
                break;                
            case Canvas.UP:
                if (vertical) 
                {
                    setValue(Math.min(maxValue, position + step));
                    fireChange(1, position);
                }
                else
                {
                    setHandlesInput(false);
                }
                break;
            case Canvas.RIGHT:
                if (!vertical) 
                {
                    setValue(Math.min(maxValue, position + step));
                    fireChange(1, position);
                }
                else
                {
                    setHandlesInput(false);
                }
                break;
            case Canvas.DOWN:
                if (vertical) 
                {
                    setValue(Math.max(minValue, position - step));
                    fireChange(0, position);
                }
                else
                {
                    setHandlesInput(false);
                }
                break;
            case Canvas.FIRE:
            	if(!AppManager.getInstance().hasPointerInput())
                {
            		toggleHandlesInput();
                }
            	break;
        }
        // super.keyPressed receives every key, even one the slider has used.
        super.keyPressed(keyCode);
    }
    
    /**
     * Sets step size per key repeat event
     * 
     * @param step step size
     */
    public final void setStep(int step) 
    {
        this.step = step;
    }
    
    /**
     * The listener receives the value first and the direction second: 1 means increased, 0
     * otherwise.
     */
    private void fireChange(int x, int y)
    {
    	listeners.firePointerEvent(y, x);
        
    }
    
    /**
	 * Adds a listener to the slider events
	 * 
	 * @param l the listener to add
	 */    
    public final void addListener(PointerListener l) 
    {
        this.listeners.addListener(l);
    }

    /**
     * Indicates whether setValue also shows the value as percent text
     *
     * @param show show the percent of the slider
     */
    public final void setShowPercent(boolean show) 
    {
        this.showPercent = show;
    }

    /**
	 * Set the max value of the slider, if a value is not set it will	 
	 * be 100 instead.
	 * 
	 * @param max the maximal value for the slider
	 */    
    public final void setMaxValue(int max)
    {
        // Painting divides by maxValue - minValue, so the two must differ.
        this.maxValue = max;
    }
    
    /**
	 * Set the min value of the slider, if a value is not set it will	 
	 * be 0 instead.
	 * 
	 * @param min the minimal value for the slider
	 */    
    public final void setMinValue(int min)
    {
        this.minValue = min;
    }

    /**
     * Sets the thumb icon of the slider
     * 
     * @param thumbIcon the icon to display
     */
    public final void setThumbIcon(Image thumbIcon) {
        this.thumbIcon = thumbIcon;
    }
}
