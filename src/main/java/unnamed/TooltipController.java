package unnamed;

/**
 * ActionHandler that draws one tooltip label above a target component inside a container.
 */
final class TooltipController implements ActionHandler {

    public TooltipController(Container c) {
        container = c;
        tooltipLabel = new BaseComponent();
        visible = true;
        tooltipLabel = new BaseComponent();
        tooltipLabel.setUIID("VKBtooltip");
    }
    
    /**
     * Positions and shows the tooltip above the specified target component.
     * Does nothing when the target's text is already shown.
     * 
     * @param target The component that should display the tooltip
     */
    public final void showAt(CommandButton target) {
        // The same text on a visible tooltip means it is already in place, so the repaints are
        // skipped.
        if (visible && tooltipLabel.getText().equals(target.getText()))
            return;
        visible = true;
        // Repaints the old bounds, padded 2 pixels on each side, to erase the tooltip before it
        // moves.
        container.repaint(tooltipLabel.getAbsoluteX() - 2, tooltipLabel.getAbsoluteY() - 2, tooltipLabel.getWidth() + 4, tooltipLabel.getHeight() + 4);
        tooltipLabel.setText(target.getText());
        tooltipLabel.setSize(tooltipLabel.getPreferredSize());
        // Centred horizontally over the target and raised by 4/3 of its height, so a 12-pixel
        // label sits 16 pixels above the target's top.
        tooltipLabel.setX(target.getAbsoluteX() + (target.getWidth() - tooltipLabel.getWidth()) / 2);
        tooltipLabel.setY(target.getAbsoluteY() - (tooltipLabel.getPreferredH() * 4) / 3);
        // Then repaints the new bounds with the same padding.
        container.repaint(tooltipLabel.getAbsoluteX() - 2, tooltipLabel.getAbsoluteY() - 2, tooltipLabel.getPreferredW() + 4, tooltipLabel.getPreferredH() + 4);
    }

    /**
     * Hides the tooltip by setting visibility to false and triggering a repaint.
     * 
     * @param tooltip The tooltip to hide
     */
    static void hideTooltip(TooltipController tooltip) {
        // Repaints the whole container, because only the label knows the bounds to clear.
        tooltip.visible = false;
        tooltip.container.repaint();
    }
    
    /**
     * Paints the tooltip if visible.
     * 
     * @param g The Graphics context for drawing
     * @param rect The bounds to paint in (unused)
     */
    public final void onEvent(Graphics g, Bounds rect) {
        if(visible){
            tooltipLabel.paintComponent(g);
        }
    }

    /** The Label component used to display tooltip text content */
    private BaseComponent tooltipLabel;
    /** Flag indicating whether the tooltip should be displayed */
    private boolean visible;
    /** The parent container where the tooltip will be rendered */
    private final Container container;
    
}
