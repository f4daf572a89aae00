/*
 * A focusable button that shows text and an icon picked from enabled, toggled and a three-value
 * state, and sends an Event to its listeners when activated. A FIRE key or pointer press sets the
 * pressed state. The release then calls fireAction, which resets the state to focused. When an
 * Item command is bound, fireAction lets the form dispatch the event if no listener consumed it.
 * Focus changes and drags move the state between focused and default. Painting and preferred size
 * come from the current look and feel.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class CommandButton extends BaseComponent {

	/**
	 * Holds the action listeners. A bound command is registered here too, so it hears each event
	 * the button fires.
	 */
	private EventDispatcher listeners = new EventDispatcher();
	// 0: focused, 1: pressed, 2: default
	private int state = 2;
	private Image normalIcon;
	private Image pressedIcon;
	private Image disabledIcon;
	private Item command;
	private boolean toggled;

	public CommandButton() {
		this("");
	}

	public CommandButton(String txt) {
		this(txt, null);
	}

	/**
	 * The command becomes a listener of its own button, and the button starts disabled when the
	 * command is not visible.
	 */
	public CommandButton(Item cmd) {
		this(cmd.getText(), cmd.getImage());
		addActionListener(cmd);
		command = cmd;
		setEnabled(cmd.isVisible());
		updateFromCommand();
	}

	/**
	 * The command's disabled image is shown while the button is disabled; its own image becomes
	 * normalIcon, which getCurrentIcon uses while pressed or toggled.
	 */
	private void updateFromCommand() {
		setPressedIcon(command.getSelectedImage());
		setDisabledIcon(command.getDisabledImage());
		setNormalIcon(command.getImage());
	}

	public void setCommand(Item cmd) {
		// The old command is removed as a listener first, so it stops getting this button's
		// events.
		if (command != null) {
			removeActionListener(command);
		}
		command = cmd;
		setText(cmd.getText());
		setIcon(cmd.getImage());
		setEnabled(cmd.isVisible());
		updateFromCommand();
		addActionListener(cmd);
	}

	public CommandButton(Image icon) {
		this("", icon);
	}

	public CommandButton(String txt, Image icon) {
		super(txt);
		setUIID("Button");
		setFocusable(true);
		setIcon(icon);
		normalIcon = icon;
		pressedIcon = icon;
	}

	/**
	 * @inheritDoc
	 */
	final void clearPressed() {
		super.clearPressed();
		// A pending press survives this reset; any other state becomes focused.
		if (state != 1) {
			state = 0;
		}
	}

	/**
	 * @inheritDoc
	 */
	final void setDefaultState() {
		super.setDefaultState();
		state = 2;
	}

	public final Image getNormalIcon() {
		return normalIcon;
	}

	public final Image getPressedIcon() {
		return pressedIcon;
	}

	public final void setPressedIcon(Image i) {
		pressedIcon = i;
		setShouldCalcPreferredSize(true);
		refreshAnimation();
		repaint();
	}

	public final void setNormalIcon(Image i) {
		normalIcon = i;
		setShouldCalcPreferredSize(true);
		refreshAnimation();
		repaint();
	}

	public final void setDisabledIcon(Image i) {
		disabledIcon = i;
		setShouldCalcPreferredSize(true);
		refreshAnimation();
		repaint();
	}

	/**
	 * @inheritDoc
	 */
	final void refreshAnimation() {
		super.refreshAnimation();
		// Frame ticks are needed only when some icon is animated, and registration needs the
		// button to be on a form; with no form, nothing is registered.
		if ((normalIcon != null && normalIcon.isAnimated()) || (pressedIcon != null && pressedIcon.isAnimated()) || (disabledIcon != null && disabledIcon.isAnimated())) {
			Form f = getComponentForm();
			if (f != null) {
				f.registerAnimated(this);
			}
		}
	}

	public final void addActionListener(ActionListener l) {
		listeners.addListener(l);
	}

	public final void removeActionListener(ActionListener l) {
		listeners.removeListener(l);
	}

	/**
	 * Checks run in order: the disabled icon, then the toggled case, then state. For example, an
	 * enabled, untoggled button in state 0 that the manager does not report as focused keeps
	 * getIcon(). Any null chosen icon also falls back to getIcon().
	 */
	public final Image getCurrentIcon() {
		Image icon = getIcon();
		if (!isEnabled() && disabledIcon != null) {
			icon = disabledIcon;
		} else {
			if (toggled && isToggleSupported()) {
				icon = normalIcon;
				if (icon == null) {
					icon = getIcon();
				}
			} else {
				switch (state) {
				case 0:
					if (AppManager.getInstance().isFocused(this)) {
						icon = pressedIcon;
						if (icon == null) {
							icon = getIcon();
						}
					}
					break;
				case 1:
					icon = normalIcon;
					if (icon == null) {
						icon = getIcon();
					}
					break;
				}
			}
		}
		return icon;
	}

	public final void setPressed() {
		state = 1;
		repaint();
	}

	public void fireAction(int x, int y) {
		state = 0;
		super.releaseInput();
		if (command != null) {
			Event ev = new Event(command, this, x, y);
			listeners.fireAction(ev);
			// The form dispatches the event for the command only if no listener consumed it.
			if (!ev.isConsumed()) {
				Form f = getComponentForm();
				if (f != null) {
					f.dispatchEvent(command, ev);
				}
			}
		} else {
			listeners.fireAction(new Event(this, x, y));
		}
		if (AppManager.getInstance().isDebugEnabled()) {
			AppManager.getInstance().log("press");
		}
		repaint();
	}

	public void keyPressed(int keyCode) {
		int action = AppManager.getInstance().getAction(keyCode);
		switch (action) {
		case Canvas.FIRE:
			setPressed();
			break;
		// left, right: in a grid, the neighbouring button, mirrored right to left
		case Canvas.LEFT:
		case Canvas.RIGHT:
			if (getParent().getLayout() instanceof RowLayout) {
				// Right with isRTL false gives 1, while right in right-to-left gives -1 and left
				// gives 1.
				getComponentForm().moveFocus((action == Canvas.RIGHT) != isRTL() ? 1 : -1);
			}
		}
	}

	public void keyReleased(int keyCode) {
		int action = AppManager.getInstance().getAction(keyCode);
		switch (action) {
		case Canvas.FIRE:
			fireAction(-1, -1);
		}
	}

	public void keyRepeated(int keyCode) {}

	/**
	 * @inheritDoc
	 */
	protected final void onFire() {
		setPressed();
		fireAction(-1, -1);
	}

	protected final boolean isSelectable() {
		return true;
	}

	public void pointerHover(int[] x, int[] y) {
		requestFocus();
	}

	public void pointerHoverReleased(int[] x, int[] y) {
		requestFocus();
	}

	public void pointerPressed(int x, int y) {
		clearDrag();
		setDragging(false);
		setPressed();
	}

	public void pointerReleased(int x, int y) {
		// Any drag since the press has moved state away from pressed, so the release then fires
		// nothing.
		if (state == 1) {
			fireAction(x, y);
		}
	}

	/**
	 * @inheritDoc
	 */
	protected final void updateFocusState() {
		if (AppManager.getInstance().isFocused(this)) {
			state = 0;
		} else {
			state = 2;
		}
		repaint();
	}

	public void pointerDragged(int x, int y) {
		if (AppManager.getInstance().isFocused(this)) {
			if (state != 0) {
				state = 0;
				repaint();
			}
		} else {
			state = 2;
			repaint();
		}
		super.pointerDragged(x, y);
	}

	public void paint(Graphics g) {
		UIManager.getInstance().getLookAndFeel().paint(g, this);
	}

	protected Dimension calcPreferredSize() {
		return UIManager.getInstance().getLookAndFeel().calcPreferredSize(this);
	}

	/**
	 * @inheritDoc
	 */
	protected final Style getDrawStyle() {
		return getStyle();
	}

	/**
	 * @inheritDoc
	 */
	final boolean isPressedVisual() {
		// A toggled button looks pressed unless it has focus and the manager also reports it
		// focused; an untoggled one looks pressed only while in the pressed state.
		if (toggled && isToggleSupported()) {
			if (hasFocus()) {
				return !AppManager.getInstance().isFocused(this);
			}
			return true;
		}
		if (state == 1) {
			return true;
		}
		return false;
	}

	public final Item getCommand() {
		return command;
	}

	public boolean isToggleSupported() {
		throw new RuntimeException();
	}

	/**
	 * @inheritDoc
	 */
	public void setAlignment(int a) {
		super.setAlignment(a);
		getPressedStyle().setAlign(a);
	}

	public final boolean isToggled() {
		return toggled;
	}

	public final void setToggled(boolean toggle) {
		toggled = toggle;
		// Only CheckBox and RadioButton UIIDs are switched, and setting the toggle back to false
		// keeps the new UIID.
		if (toggle && (getUIID().equals("CheckBox") || getUIID().equals("RadioButton"))) {
			setUIID("ToggleButton");
		}
	}

	/**
	 * @inheritDoc
	 */
	public boolean animate() {
		boolean a = super.animate();
		if (!isEnabled() && disabledIcon != null) {
			if (disabledIcon.isAnimated()) {
				a = disabledIcon.animate() || a;
			}
		} else {
			// Each state advances the icon its getCurrentIcon branch uses. The default state
			// animates none of the three icons.
			switch (state) {
			case 0:
				if (pressedIcon != null && pressedIcon.isAnimated()) {
					a = pressedIcon.animate() || a;
				}
				break;
			case 1:
				if (normalIcon != null && normalIcon.isAnimated()) {
					a = normalIcon.animate() || a;
				}
				break;
			}
		}
		return a;
	}

	/**
	 * @inheritDoc
	 */
	public boolean isLongPressEnabled() {
		return false;
	}
}
