/*
 * Implements a selectable button that keeps its own selected flag and can join a ButtonGroup by
 * name. setGroupName stores the name as a client property; once the button is initialized,
 * updateGroup finds or creates the group in a form client property built from the name and adds
 * the button to it. Selecting passes the button to its group's deselect, while painting and sizing
 * are handed to the current look and feel, which has a separate toggled variant.
 */
package unnamed;

public class RadioButton extends CommandButton 
{
	private boolean selected = false;
	private ButtonGroup group;		
	private boolean rightOn;

	private RadioButton(String text)
	{
		this(text,null);
	}

	public RadioButton() 
	{
		this("");
	}

	public RadioButton(String text, Image icon) 
	{
		super(text, icon);
		setUIID("RadioButton");
		// Reads the opposite-side theme flag at construction; refreshTheme reads it again.
		updateFromCommand();
	}
	
	public String toString()
	{
		return "Radio Button "+getText();
	}

	/**
	 * When not toggled, this subtracts from the base height the height of the radio image for the
	 * current state (index 1 when selected, 0 otherwise); without images it subtracts the
	 * component height plus the gap.
	 */
	final int getPreferredHeight()
	{
		if(isToggled())
		{
			return super.getPreferredHeight();		
		}
		UIManager m = UIManager.getInstance();
		LookAndFeel l = m.getLookAndFeel();
		if((l instanceof LookAndFeel))
		{
			Image img[] = ((LookAndFeel)l).getRadioImages();
			if(img != null)
			{
				int i = selected ? 1 : 0;
				return super.getPreferredHeight() - img[i].getHeight();
			}
		}
		return super.getPreferredHeight() - (getHeight() + getGap());
	}
		
	public final boolean isSelected()
	{
		return selected;
	}

	final void setSelectedInternal(boolean selected)
	{
		this.selected = selected;
		repaint();		
	}
	
	public final void setSelected(boolean selected) 
	{
		setSelectedInternal(selected);
		// Only a selection reaches the group; clearing just changes this button's flag.
		if(group != null && selected)
		{			
			group.deselect(this);
		}		
	}

	public final void fireAction(int x, int y) 
	{
		// Clicking an already selected button leaves it selected, and the base action fires either
		// way.
		if(!selected)
		{
			setSelected(true);				
		}		
		super.fireAction(x, y);
	}

	public void paint(Graphics g) 
	{
		if(isToggled())
		{
			UIManager.getInstance().getLookAndFeel().drawToggledRadio(g, this);
		}else
		{
			UIManager.getInstance().getLookAndFeel().drawRadio(g, this);
		}
	}

	protected final Dimension getRenderer() 
	{
		return UIManager.getInstance().getLookAndFeel().getRadioSize(this);
	}

	final void setGroup(ButtonGroup group)
	{
		this.group = group;
	}
	
	final void deinitialize()
	{
		if(group != null)
		{
			group.deselect(this);
		}		
		super.deinitialize();
	}
	
	public final void setGroupName(String name)
	{
		this.putClientProperty("$group", name);
		// Has no effect on grouping until the button is initialized; refreshState repeats the
		// lookup.
		updateGroup();
	}
	
	final void refreshState()
	{
		super.refreshState();
		updateGroup();
	}
	
	private void updateFromCommand()
	{
		UIManager uim = UIManager.getInstance();
		// When the theme lacks this property, rightOn keeps its previous value.
		Boolean b = uim.getBooleanProperty("radioOppositeSideBool");
		if(b != null)
		{
			rightOn = b.booleanValue();
		}
	}
	
	public void refreshTheme()
	{
		super.refreshTheme();
		updateFromCommand();
	}
	
	private void updateGroup()
	{
		if(isInitialized())
		{
			String name = (String)getClientProperty("$group");
			if(name != null)
			{
				Form f = getComponentForm();
				// Groups are stored per form under the name prefixed with $radio, so buttons with
				// the same group name on one form share one group.
				ButtonGroup g = (ButtonGroup)f.getClientProperty("$radio" + name);
				if(g == null)
				{
					g = new ButtonGroup();
					f.putClientProperty("$radio" + name, g);
				}
				g.add(this);
			}
		}
	}

	public final boolean isOppositeSide()
	{
		return rightOn;
	}

}
