/*
 * Paints a component's background from its Style as a colour fill, a gradient, or an image that is
 * scaled, tiled or placed, and can also animate the owner's preferred size. onEvent takes the
 * style override if one is given, else the owner's style, and dispatches on the background type.
 * When no image is set, gradient types 6 to 8 draw gradients and other types fill with colour.
 * Type 8 can render once into cachedImage and reuse it while its parameters stay equal. When a
 * renderer is set, onEvent only paints the background form. animate drives the owner's preferred
 * size from two tweens until both finish.
 */
package unnamed;

class StyledBackground implements Paintable, ActionHandler {
	/**
	 * Read only by animate; only the first constructor sets them, so animate needs an instance
	 * built that way.
	 */
	private Tween targetWidth;
	private Tween targetHeight;
	/**
	 * Painted by onEvent in place of any style drawing, and only when a renderer is set.
	 */
	private Form background;
	private ActionHandler renderer;
	/**
	 * Offscreen gradient for type 8, reused while the fields below match the current style and
	 * bounds.
	 */
	Image cachedImage;
	// gradient parameters the cached image was last rendered with
	private int cachedStartColor;
	private int cachedEndColor;
	private int cachedWidth;
	private int cachedHeight;
	private float cachedHorizontal;
	private float cachedVertical;
	private float cachedRadius;
	/**
	 * When non-null, replaces the owner's own style as the source of every background setting.
	 */
	private Style styleOverride;
	private final Component owner;

	public StyledBackground(Component owner, Tween targetWidth, Tween targetHeight) {
		this.owner = owner;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}

	public StyledBackground(Component owner) {
		this.owner = owner;
	}

	public StyledBackground(Component owner, Style styleOverride) {
		this.owner = owner;
		this.styleOverride = styleOverride;
	}

	public StyledBackground(Component owner, ActionHandler renderer) {
		this.owner = owner;
		this.renderer = renderer;
	}

	public final void setBackground(Form background) {
		this.background = background;
	}

	public final Form getBackground() {
		return this.background;
	}

	/**
	 * Each path returns right after drawing, so at most one background treatment is applied per
	 * call.
	 */
	public void onEvent(Graphics g, Bounds bounds) {
		if (this.renderer != null) {
			if (this.background != null) {
				this.background.paint(g);
			}
			return;
		}

		Style style;
		if (this.styleOverride != null) {
			style = this.styleOverride;
		} else {
			style = this.owner.getStyle();
		}

		int x = bounds.getX();
		int y = bounds.getY();
		int width = bounds.getSize().getWidth();
		int height = bounds.getSize().getHeight();
		// Empty or negative bounds draw nothing, which also keeps type 8 from creating a zero-size
		// image.
		if (width <= 0 || height <= 0) {
			return;
		}

		Image image = style.getBgImage();
		if (image == null) {
			// Types below 6 with no image get a plain fill in the background colour at the style's
			// transparency.
			if (style.getBgType() < 6) {
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				return;
			}

			// Types 6 and 7 pass the two gradient colours to drawImageFlipped and differ only in
			// its last flag.
			switch (style.getBgType()) {
				case 6:
					g.drawImageFlipped(style.getBgGradientStartColor(),
							style.getBgGradientEndColor(), x, y, width, height, false);
					return;
				case 7:
					g.drawImageFlipped(style.getBgGradientStartColor(),
							style.getBgGradientEndColor(), x, y, width, height, true);
					return;
				case 8:
					// The gradient is drawn once at 0,0 into an offscreen image and then copied to
					// x,y. A change in either colour, the size or any of the three floats
					// (compared exactly) forces a redraw.
					if (this.owner.isBackgroundCached()) {
						// re-render the cached gradient only when its parameters changed
						if (this.cachedImage == null
								|| this.cachedStartColor != style.getBgGradientStartColor()
								|| this.cachedEndColor != style.getBgGradientEndColor()
								|| this.cachedWidth != width
								|| this.cachedHeight != height
								|| this.cachedHorizontal != style.getGradientHorizontal()
								|| this.cachedVertical != style.getGradientVertical()
								|| this.cachedRadius != style.getGradientRadius()) {
							this.cachedStartColor = style.getBgGradientStartColor();
							this.cachedEndColor = style.getBgGradientEndColor();
							this.cachedWidth = width;
							this.cachedHeight = height;
							this.cachedHorizontal = style.getGradientHorizontal();
							this.cachedVertical = style.getGradientVertical();
							this.cachedRadius = style.getGradientRadius();
							this.cachedImage = Image.createImage(width, height, -1);
							this.cachedImage.getGraphics().drawTransformed(
									style.getBgGradientStartColor(),
									style.getBgGradientEndColor(),
									0, 0, width, height,
									style.getGradientHorizontal(),
									style.getGradientVertical(),
									style.getGradientRadius());
						}

						g.drawDrawable(this.cachedImage, x, y);
					} else {
						// When the owner does not cache its background, the gradient is drawn
						// straight at x,y on every call.
						g.drawTransformed(
								style.getBgGradientStartColor(),
								style.getBgGradientEndColor(), x, y,
								width, height,
								style.getGradientHorizontal(),
								style.getGradientVertical(),
								style.getGradientRadius());
					}
					return;
				// Any other type without an image, such as 9, is filled like the types below 6.
				default:
					g.setColor(style.getBgColor());
					g.drawWithAlpha(x, y, width, height, style.getTransparency());
					return;
			}
		}

		// These sizes come from the image read before any scaling. The tiling loops below need
		// both to be positive to advance.
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		switch (style.getBgType()) {
			case 1:
				// The scaled copy is stored back into the style, so the next call at the same size
				// skips scaling. For example, a 100x50 image in 200x80 bounds is scaled once to
				// 200x80.
				if (imageWidth != width || imageHeight != height)
					style.setBgImage(image.scaled(width, height), true);

				g.drawDrawable(style.getBgImage(), x, y);
				return;
			case 2:
				// The loops run while the offset is at most the size, so the last tile can
				// overhang. A width of 200 with 64-pixel tiles draws columns at 0, 64, 128 and
				// 192.
				for (int i = 0; i <= width; i += imageWidth)
					for (int j = 0; j <= height; j += imageHeight)
						g.drawDrawable(style.getBgImage(), x + i, y + j);

				return;
			case 3:
				// Fills first, then stacks copies down the left edge starting at the top. Case 4
				// does the same along the top edge.
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());

				for (int i = 0; i <= height; i += imageHeight)
					g.drawDrawable(style.getBgImage(), x, y + i);

				return;
			case 4:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());

				for (int i = 0; i <= width; i += imageWidth)
					g.drawDrawable(style.getBgImage(), x + i, y);

				return;
			case 5:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				// After the fill, one copy is placed by alignment: -95 top-right, -94
				// bottom-right, -93 left-centre, -92 right-centre, -91 centre.
				switch (style.getBgAlign()) {
					case -95:
						g.drawDrawable(style.getBgImage(), x + width - imageWidth, y);
						return;
					case -94:
						g.drawDrawable(style.getBgImage(), x + width - imageWidth, y + (height - imageHeight));
						return;
					case -93:
						g.drawDrawable(style.getBgImage(), x, y + (height / 2 - imageHeight / 2));
						return;
					case -92:
						g.drawDrawable(style.getBgImage(), x + width - imageWidth, y + (height / 2 - imageHeight / 2));
						return;
					case -91:
						g.drawDrawable(style.getBgImage(), x + (width / 2 - imageWidth / 2), y + (height / 2 - imageHeight / 2));
						return;
					// Any other alignment leaves only the fill.
					default:
						return;
				}
			// Types 20 to 28 fill, then draw one copy at a fixed spot: 20 top-centre, 21
			// bottom-centre, 22 left-centre, 23 right-centre, 24 centre, 25 top-left, 26
			// top-right, 27 bottom-left, 28 bottom-right.
			case 20:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				// Centring uses integer halves: width 201 with a 50-pixel image gives x + (100 -
				// 25) = x + 75. An image wider than the bounds gets a negative offset and spills
				// past both sides.
				g.drawDrawable(style.getBgImage(), x + (width / 2 - imageWidth / 2), y);
				return;
			case 21:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x + (width / 2 - imageWidth / 2), y + (height - imageHeight));
				return;
			case 22:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x, y + (height / 2 - imageHeight / 2));
				return;
			case 23:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x + width - imageWidth, y + (height / 2 - imageHeight / 2));
				return;
			case 24:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x + (width / 2 - imageWidth / 2), y + (height / 2 - imageHeight / 2));
				return;
			case 25:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x, y);
				return;
			case 26:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x + width - imageWidth, y);
				return;
			case 27:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x, y + (height - imageHeight));
				return;
			case 28:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());
				g.drawDrawable(style.getBgImage(), x + width - imageWidth, y + (height - imageHeight));
				return;
			// Types 29 and 30 draw a row across the full width, vertically centred and along the
			// bottom. Types 31 and 32 draw a column down the full height, horizontally centred and
			// along the right edge.
			case 29:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());

				for (int i = 0; i <= width; i += imageWidth)
					g.drawDrawable(style.getBgImage(), x + i, y + (height / 2 - imageHeight / 2));

				return;
			case 30:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());

				for (int i = 0; i <= width; i += imageWidth)
					g.drawDrawable(style.getBgImage(), x + i, y + (height - imageHeight));

				return;
			case 31:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());

				for (int i = 0; i <= height; i += imageHeight)
					g.drawDrawable(style.getBgImage(), x + (width / 2 - imageWidth / 2), y + i);

				return;
			case 32:
				g.setColor(style.getBgColor());
				g.drawWithAlpha(x, y, width, height, style.getTransparency());

				for (int i = 0; i <= height; i += imageHeight)
					g.drawDrawable(style.getBgImage(), x + width - imageWidth, y + i);

				return;
			// When an image is set, unlisted types such as 6 to 19 draw nothing, not even the
			// fill.
			default:
				break;
		}
	}

	/**
	 * Draws nothing; background drawing happens only through onEvent.
	 */
	public void paint(Graphics g) {
	}

	/**
	 * Needs the tweens set and the owner placed in a form, since both branches dereference them.
	 * Both branches return false.
	 */
	public boolean animate() {
		if (this.targetWidth.isFinished() && this.targetHeight.isFinished()) {
			this.owner.getComponentForm().deregisterAnimated(this);
			// Passing null clears the size that earlier frames set while the tweens were running.
			this.owner.setPreferredSize((Dimension) null);
			this.owner.getComponentForm().revalidate();
			return false;
		} else {
			// Each frame before both tweens finish sets the preferred size to the current tween
			// values, then revalidates so the layout picks it up.
			this.owner.setPreferredSize(new Dimension(this.targetWidth.getValue(), this.targetHeight.getValue()));
			this.owner.getComponentForm().revalidate();
			return false;
		}
	}
}
