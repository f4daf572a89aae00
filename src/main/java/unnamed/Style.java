/*
 * Holds the visual attributes of a component: colors, font, background image, type, alignment and
 * gradient, transparency, per-side padding and margin with optional units, border, text alignment
 * and decoration. It records which attributes were set explicitly in modifiedFlags, one bit per
 * attribute. Most setters change a value only when it differs, set its bit, and call fireChange,
 * which clears cache and notifies any listeners. mergeFrom copies from another style only the
 * attributes whose bits are clear, then restores the flags, so inherited values never count as
 * explicit. getPaddingPixels and getMarginPixels turn stored side values into pixels, swapping
 * left and right for right-to-left layouts.
 */
package unnamed;

public final class Style 
{
	private int fgColor = 0; 
	private int bgColor = 0xffffff; 
	private Font font = Font.getEmpty(); 
	private Image bgImage; 
	
	//0 top, 1 left, 2 bottom, 3 right
	private int[] padding = new int[4]; 
	
	//0 top, 1 left, 2 bottom, 3 right
	private int[] margin = new int[4];
	
	/**
	 * Per-side unit codes, indexed like padding and margin; resolveUnits reads 1 as percent of the
	 * screen and 2 as a scaled dimension, and treats any other code or a null array as pixels.
	 */
	private byte[] paddingUnits;
	private byte[] marginUnits; 
	/**
	 * Stored as a byte, so 255 reads back as -1; mergeFrom masks with 0xff to recover 0-255.
	 */
	private byte transparency = (byte)255;
	private ActionHandler painter;
	private byte bgType = 1;
	private byte bgAlign = (byte)0xa1;
	private Object[] gradientValues;
	private Border border = null;
	private int align = 1;
	private int textDecoration;
	private int modifiedFlags;
	private EventDispatcher listener;
	/**
	 * Set to null by every fireChange, so anything cached here is dropped on any change.
	 */
	Object cache;
 
	public Style()
	{
		// The defaults go through the setters, which set modified bits; clearing modifiedFlags
		// afterwards makes a fresh style count as unmodified.
		setPadding(3,3,3,3);
		setMargin(2,2,2,2);
		modifiedFlags = 0;
	}
	
	public Style(Style s)
	{		
		// This uses getTransparency, which reports 255 when s has an opaque or animated background
		// image with bgType 2 or lower, so the copy can hold a different transparency than s
		// stores.
		this(s.fgColor,s.bgColor,s.font,s.getTransparency(), s.bgImage);
		// Arguments follow setPadding's top, bottom, left, right order, hence indices 0, 2, 1, 3.
		setPadding(s.padding[0],s.padding[2],s.padding[1],s.padding[3]);
		setMargin(s.margin[0],s.margin[2],s.margin[1],s.margin[3]);

		// The units arrays are shared with s by reference, while gradientValues below gets its own
		// array.
		byte[] paddingUnits = s.paddingUnits;
		this.paddingUnits = paddingUnits;
	
		byte[] marginUnits = s.marginUnits;
		this.marginUnits = marginUnits;

		setBorder(s.border);
		// Flags are cleared before the remaining direct field copies, so the copy starts
		// unmodified.
		modifiedFlags = 0;
		align = s.align;
		bgType = s.bgType;
		bgAlign = s.bgAlign;
		textDecoration = s.textDecoration;
		if(s.gradientValues != null)
		{
			gradientValues = new Object[s.gradientValues.length];
			System.arraycopy(s.gradientValues, 0, gradientValues, 0, gradientValues.length);	
		}
	}

	private Style(int fgColor, int bgColor, Font font, byte transparency, Image bgImage)
	{
		this();
		this.fgColor = fgColor;
		this.bgColor = bgColor;
		this.font = font;
		this.transparency = transparency;	
		this.bgImage = bgImage;
	}

	public final void mergeFrom(Style other) 
	{


		// Saved because the setters below set bits for each attribute they change; restoring it at
		// the end keeps merged values from counting as explicit.
		int mf = modifiedFlags;
		if((modifiedFlags & Style.MODIFIED_FOREGROUND)==0)
		{
			setFgColor(other.fgColor);
		}
		if((modifiedFlags & Style.MODIFIED_BACKGROUND)==0)
		{
			setBgColor(other.bgColor);
		}
		if((modifiedFlags & Style.MODIFIED_BGIMAGE)==0)
		{			
			setBgImage(other.bgImage);
		}
		if((modifiedFlags & Style.MODIFIED_BGTYPE)==0)
		{			
			setBgType(other.bgType);
		}
		if((modifiedFlags & Style.MODIFIED_BGALIGN)==0)
		{			
			setBgAlign(other.bgAlign);
		}
		if((modifiedFlags & Style.MODIFIED_GRADIENT)==0)
		{
			// Each of the five gradient slots is compared and replaced separately;
			// ensureGradientValues first fills in defaults when this style has none.
			int i = other.getBgGradientStartColor();
			if(((Integer)ensureGradientValues()[0]).intValue() != i)
			{
				ensureGradientValues()[0] = new Integer(i);
				modifiedFlags |= Style.MODIFIED_GRADIENT;
				fireChange("bgGradient");
			}

			i = other.getBgGradientEndColor();		
			if(((Integer)ensureGradientValues()[1]).intValue() != i)
			{
				ensureGradientValues()[1] = new Integer(i);
				modifiedFlags |= Style.MODIFIED_GRADIENT;
				fireChange("bgGradient");
			}

			float f = other.getGradientHorizontal();
			if(((Float)ensureGradientValues()[2]).floatValue() != f)
			{
				ensureGradientValues()[2] = new Float(f);
				modifiedFlags |= Style.MODIFIED_GRADIENT;
				fireChange("bgGradient");
			}

			f = other.getGradientVertical();
			if(((Float)ensureGradientValues()[3]).floatValue() != f)
			{
				ensureGradientValues()[3] = new Float(f);
				modifiedFlags |= Style.MODIFIED_GRADIENT;
				fireChange("bgGradient");
			}

			f = other.getGradientRadius();
			if(((Float)ensureGradientValues()[4]).floatValue() != f)
			{
				ensureGradientValues()[4] = new Float(f);
				modifiedFlags |= Style.MODIFIED_GRADIENT;
				fireChange("bgGradient");
			}
		}
		
		if((modifiedFlags & Style.MODIFIED_FONT)==0)
		{
			setFont(other.font);
		}
		
		if((modifiedFlags & Style.MODIFIED_TRANSPARENCY)==0)
		{
			byte i = other.getTransparency();
			// Masking turns the signed byte back into 0-255, for example -1 becomes 255, which
			// setTransparency accepts.
			setTransparency(i & 0xff);
		}

		if((modifiedFlags & Style.MODIFIED_PADDING)==0)
		{
			setPadding(other.padding[0],other.padding[2],other.padding[1],other.padding[3]);			
			// Units follow the values they belong to, as a shared array reference.
			paddingUnits = other.paddingUnits;			
		}		
		if((modifiedFlags & Style.MODIFIED_MARGIN)==0)
		{
			setMargin(other.margin[0],other.margin[2],other.margin[1],other.margin[3]);
			marginUnits = other.marginUnits;
		}


		if((modifiedFlags & Style.MODIFIED_BORDER)==0)
		{
			setBorder(other.border);
		}

		if((modifiedFlags & Style.MODIFIED_TEXT_DECORATION)==0)
		{
			setTextDecoration(other.textDecoration);
		}
		if((modifiedFlags & Style.MODIFIED_ALIGN)==0)
		{
			setAlign(other.align);
		}

		// The painter is always taken from other, whatever the flags say.
		painter = other.painter;
		modifiedFlags = mf;
	}
	
	public final boolean isModified()
	{
		return modifiedFlags != 0;
	}

	public final int getBgColor() 
	{
		return bgColor;
	}

	public final Image getBgImage() 
	{
		return bgImage;
	}
	
	public final byte getBgType() 
	{
		return bgType;
	}	

	public final byte getBgAlign() 
	{
		return bgAlign;
	}
	
	public final int getBgGradientStartColor() 
	{
		// Slot 0 is read only when there are at least two slots; otherwise the default 0xffffff is
		// returned, the same as ensureGradientValues uses.
		if(gradientValues != null && gradientValues.length > 1)
			return ((Integer)gradientValues[0]).intValue();
		
		return 0xffffff;
	}
	
	public final int getBgGradientEndColor() 
	{
		if(gradientValues != null && gradientValues.length > 1)
			return ((Integer)gradientValues[1]).intValue();
		
		return 0;
	}
	
	public final float getGradientHorizontal() 
	{
		if(gradientValues != null && gradientValues.length > 2)
			return ((Float)gradientValues[2]).floatValue();
		
		return 0.5f;
	}

	public final float getGradientVertical() 
	{
		if(gradientValues != null && gradientValues.length > 3)
			return ((Float)gradientValues[3]).floatValue();
		
		return 0.5f;
	}

	public final float getGradientRadius() 
	{
		if(gradientValues != null && gradientValues.length > 4)
			return ((Float)gradientValues[4]).floatValue();
		
		return 1f;
	}
	
	public final int getFgColor() 
	{
		return fgColor;
	}
		
	public final Font getFont() 
	{
		return font;
	}

	public final void setBgColor(int i) 
	{
		if(bgColor != i)
		{
			bgColor = i;
			modifiedFlags |= Style.MODIFIED_BACKGROUND;
			fireChange("bgColor");
		}
	}
	
	public final void setAlign(int align)
	{
		if(this.align != align)
		{
			this.align = align;
			modifiedFlags |= Style.MODIFIED_ALIGN;
			fireChange("align");
		}
	}

	public final int getAlign()
	{
		return align;
	}

	public final void setBgImage(Image bgImage) 
	{
		setBgImage(bgImage, false);
	}
	
	public final void setBgType(byte bgType) 
	{
		if(this.bgType != bgType)
		{
			this.bgType = bgType;
			modifiedFlags |= Style.MODIFIED_BGTYPE;
			fireChange("bgType");
		}
	}

	public final void setBgAlign(byte bgAlign) 
	{
		if(this.bgAlign != bgAlign)
		{
			this.bgAlign = bgAlign;
			modifiedFlags |= Style.MODIFIED_BGALIGN;
			fireChange("bgAlign");
		}
	}
	
	public final void setFgColor(int fgColor) 
	{
		if(this.fgColor != fgColor)
		{
			this.fgColor = fgColor;
			modifiedFlags |= Style.MODIFIED_FOREGROUND;
			fireChange("fgColor");
		}
	}
	
	public final void setFont(Font font) 
	{		
		// equals decides the change; passing null while a font is set counts as a change, while
		// null over null does not.
		if((this.font == null && font != null) || (this.font != null && !this.font.equals(font)))
		{
			this.font = font;
			modifiedFlags |= Style.MODIFIED_FONT;
			fireChange("font");
		}
	}
	
	public final int getTextDecoration() 
	{
		return textDecoration;
	}
	
	public final void setTextDecoration(int textDecoration) 
	{
		if(this.textDecoration != textDecoration)
		{
			this.textDecoration = textDecoration;
			modifiedFlags |= Style.MODIFIED_TEXT_DECORATION;
			fireChange("textDecoration");
		}
	}
	
	public final byte getTransparency() 
	{
		// A background image with bgType 2 or lower that is opaque or animated makes the style
		// report 255, whatever transparency holds.
		if(bgImage != null && bgType <= 2)
		{
			if(bgImage.isOpaque() || bgImage.isAnimated())
			{
				return (byte)255;
			}
		}
	
		return transparency;
	}
	
	public final void setTransparency(int alpha) 
	{
		setTransparency(alpha, false);
	}
	
	public final void setPadding(int top, int bottom, int left, int right) 
	{
		// Negative values are rejected before anything is stored, so a failed call leaves all four
		// sides unchanged.
		if(top < 0 || left < 0 || right < 0 || bottom < 0)
		{
			throw new IllegalArgumentException("padding cannot be negative"); 
		}
	
		if(padding[0] != top || padding[2] != bottom || padding[1] != left || padding[3] != right)
		{	
			padding[0] = top;
			padding[2] = bottom;
			padding[1] = left;
			padding[3] = right; 
			modifiedFlags |= Style.MODIFIED_PADDING;
			fireChange("padding");
		}
	}
	
	public final void setPaddingSide(int orientation, int padding)
	{
		// Sides are indexed 0 top, 1 left, 2 bottom, 3 right.
		if(orientation < 0 || orientation > 3)
		{
			throw new IllegalArgumentException("wrong orientation "+orientation); 
		}
		
		if(padding < 0)
		{
			throw new IllegalArgumentException("padding cannot be negative"); 			
		}else
		{
			if(this.padding[orientation] != padding)
			{
				this.padding[orientation] = padding;
				modifiedFlags |= Style.MODIFIED_PADDING;
				fireChange("padding");
			}
		}
	}		
	
	public final void setMargin(int top, int bottom, int left, int right)
	{
		if(top < 0 || left < 0 || right < 0 || bottom < 0)
		{
			throw new IllegalArgumentException("margin cannot be negative"); 
		}
		
		if(margin[0] != top || margin[2] != bottom || margin[1] != left || margin[3] != right)
		{	
			margin[0] = top;
			margin[2] = bottom;
			margin[1] = left;
			margin[3] = right; 		
			modifiedFlags |= Style.MODIFIED_MARGIN;
			fireChange("margin");
		}
	}
		
	public final void setMarginSide(int orientation, int margin)
	{
		this.setMarginSide(orientation, margin,false);
	}
	
	public final int getPaddingPixels(boolean rtl,int orientation)
	{
		int orig = orientation;
		if(orientation <0 || orientation > 3)
		{
			throw new IllegalArgumentException("wrong orientation "+orientation);
		}
		// Right-to-left swaps sides 1 and 3, so asking for left reads the right value; top and
		// bottom are unchanged.
		if(rtl)
		{
			// mirror left and right
			switch(orientation)
			{
				case 1:
					orientation = 3;
					break;
				case 3:
					orientation = 1;
					break;
			}
		}
		final int padding = this.padding[orientation];		
		
		// The unit is looked up with the side first asked for, orig, while the value comes from
		// the possibly swapped side.
		return resolveUnits(paddingUnits, padding, orig);
	}
	
	private static final int resolveUnits(byte[] units, int padding, int orientation)
	{
		if(units != null)
		{
			switch(units[orientation])
			{
				// For example, with a screen height of 480, a top value of 5 gives 480/100*5 = 24
				// pixels; sides 0 and 2 use the height, sides 1 and 3 the width.
				case 1:
					// percentage of the screen size
					if(orientation == 0 || orientation == 2)
					{
						return (int)(((float)AppManager.getInstance().getScreenHeight()/100.0f)*(float)padding);
					}else
					{
						return (int)(((float)AppManager.getInstance().getScreenWidth()/100.0f)*(float)padding);						
					}
				case 2:
					// The boolean tells scaleDimension whether the side is horizontal, meaning
					// left or right.
					return AppManager.getInstance().scaleDimension(padding,
							orientation == 1 || orientation == 3);
				default:
					return padding;
			}
		}else
		{
			return padding;
		}
	}

	public final int getScaledPadding(int orientation)
	{
		return getPaddingPixels(UIManager.getInstance().getLookAndFeel().isRightToLeft(), orientation);
	}
	
	public final int getScaledMargin(int orientation)
	{
		return getMarginPixels(UIManager.getInstance().getLookAndFeel().isRightToLeft(), orientation);
	}
	
	public final int getMarginPixels(boolean rtl,int orientation)
	{
		int orig = orientation;
		if(orientation <0 || orientation > 3)
		{
			throw new IllegalArgumentException("wrong orientation "+orientation);
		}
		if(rtl)
		{
			switch(orientation)
			{
				case 1:
					orientation = 3;
					break;
				case 3:
					orientation = 1;
					break;
			}
		}
		
		int margin = this.margin[orientation];
		
		return resolveUnits(marginUnits, margin, orig);
	}
	
	public final void setBgImage(Image bgImage, boolean internal) 
	{
		if(this.bgImage != bgImage)
		{
			this.bgImage = bgImage;
			// Internal changes still notify listeners but set no bit, so a later mergeFrom may
			// replace them.
			if(!internal)
			{
				modifiedFlags |= Style.MODIFIED_BGIMAGE;
			}
			fireChange("bgImage");
		}
	}
	
	private Object[] ensureGradientValues()
	{
		if(gradientValues == null)
		{
			Float f = new Float(0.5f);			
			// Defaults are start 0xffffff, end 0, horizontal and vertical 0.5 and radius 1, the
			// same values the getters return when no array exists.
			gradientValues = new Object[]{new Integer(0xffffff), new Integer(0), f, f, new Float(1)};
		}		
		return gradientValues;
	}
	
	/**
	 * Stores the array as given; the getters cast slots 0 and 1 to Integer and slots 2 to 4 to
	 * Float.
	 */
	final void setGradientValues(Object[] gradientValues)
	{
		this.gradientValues = gradientValues;
	}
	
	public final void setTransparency(int alpha, boolean internal) 
	{		
		if(alpha < 0 || alpha > 255)
		{
			throw new IllegalArgumentException("valid values are between 0-255");
		}
		
		// Compared after the byte cast, so for example 255 matches a stored -1 and causes no
		// change.
		if(transparency != (byte)alpha)
		{
			transparency = (byte)alpha;
			if(!internal)
			{
				modifiedFlags |= Style.MODIFIED_TRANSPARENCY;
			}
			fireChange("transparency");
		}
	}
	
	public final void setMarginSide(int orientation, int margin, boolean internal)
	{
		if(orientation < 0 || orientation > 3)
		{
			throw new IllegalArgumentException("wrong orientation "+orientation); 
		}
		
		if(margin < 0)
		{
			throw new IllegalArgumentException("margin cannot be negative"); 			
		}else
		{
			if(this.margin[orientation] != margin)
			{
				this.margin[orientation] = margin;
				if(!internal)
				{
					modifiedFlags |= Style.MODIFIED_MARGIN;
				}
				fireChange("margin");
			}
		}
	}
		
	private void fireChange(String propertyName)
	{
		// Cleared even when no listeners are registered.
		cache = null;
		if(listener == null)
		{
			return;
		}
		listener.fireStyleChanged(propertyName, this);
	}
	
	public final void addListener(StyleListener l)
	{
		// The dispatcher is created only when the first listener is added.
		if(listener == null)
		{
			listener = new EventDispatcher();
		}
		listener.addListener(l);
	}
	
	public final void removeListener(StyleListener l)
	{
		if(listener != null)
		{
			listener.removeListener(l);			
		}
	}
	
	final void resetModified()
	{
		// Afterwards, mergeFrom can overwrite every attribute again.
		modifiedFlags = 0;
	}

	public final void setBorder(Border border) 
	{
		if((this.border == null && border != null) || (this.border!=null && !this.border.equals(border)))
		{
			this.border = border;
			modifiedFlags |= Style.MODIFIED_BORDER;
			fireChange("border");
		}
	}
	
	public final Border getBorder()
	{
		return border;
	}

	public final ActionHandler getPainter()
	{
		return painter;
	}
	
	public final void setPainter(ActionHandler painter)
	{
		// Fires a change but sets no modified bit, and mergeFrom always overwrites the painter.
		this.painter = painter;
		fireChange("painter");
	}
	
	public final void setPaddingUnits(byte[] paddingUnits)
	{
		// Neither units setter fires a change or sets a bit, so cache is kept.
		this.paddingUnits = paddingUnits;
	}
	
	public final void setMarginUnits(byte[] marginUnits)
	{
		this.marginUnits = marginUnits;
	}
	
	
	
	/**
	 * Bit positions are not in declaration order; each attribute needs only its own bit, which the
	 * setters set and mergeFrom tests.
	 */
	public static final int MODIFIED_FOREGROUND = 1 << 0;
	public static final int MODIFIED_BACKGROUND = 1 << 1;
	public static final int MODIFIED_BGIMAGE = 1 << 5;
	public static final int MODIFIED_FONT = 1 << 4;
	public static final int MODIFIED_TRANSPARENCY = 1 << 7;
	public static final int MODIFIED_PADDING = 1 << 8;
	public static final int MODIFIED_MARGIN = 1 << 9;
	public static final int MODIFIED_BORDER = 1 << 10;
	public static final int MODIFIED_TEXT_DECORATION = 1 << 6;
	public static final int MODIFIED_ALIGN = 1 << 14;
	public static final int MODIFIED_BGTYPE = 1 << 11;
	public static final int MODIFIED_BGALIGN = 1 << 12;
	public static final int MODIFIED_GRADIENT = 1 << 13;
	
}
