package unnamed;

/**
 * Stacks every child of a container on the same rectangle, the container's area inside its
 * padding. The preferred size it reports is large enough for the widest and the tallest child.
 */
public final class LayeredLayout extends ContainerLayout {
    @Override
    public final void layoutContainer(Container container) {
        final int componentCount = container.getComponentCount();
        final Style style = container.getStyle();
        // Sides 1 and 3 act as the horizontal paddings and follow the container's RTL flag; sides
        // 0 and 2 act as the vertical ones and ignore it.
        final int left = style.getPaddingPixels(container.isRTL(), 1);
        final int top = style.getPaddingPixels(false, 0);
        final int width = container.getWidth()
                - left
                - style.getPaddingPixels(container.isRTL(), 3);
        final int height = container.getHeight()
                - top
                - style.getPaddingPixels(false, 2);

        for (int i = 0; i < componentCount; i++) {
            final Component cmp = container.getComponentAt(i);

            cmp.setX(left);
            cmp.setY(top);
            cmp.setWidth(width);
            cmp.setHeight(height);
        }
    }

    @Override
    public final Dimension calculatePreferredSize(Container c) {
        int maxWidth = 0;
        int maxHeight = 0;
        int componentCount = c.getComponentCount();

        for (int i = 0; i < componentCount; i++) {
            Component cmp = c.getComponentAt(i);

            maxHeight = Math.max(maxHeight, cmp.getPreferredH());
            maxWidth = Math.max(maxWidth, cmp.getPreferredW());
        }

        final Style style = c.getStyle();
        // Width and height are maximized separately: children of 40x20 and 30x50 with 2 pixels of
        // padding on each side give 44x54.
        return new Dimension(maxWidth
                + style.getPaddingPixels(false, 1)
                + style.getPaddingPixels(false, 3),
                maxHeight
                        + style.getPaddingPixels(false, 0)
                        + style.getPaddingPixels(false, 2));
    }

    @Override
    public final String toString() {
        return "LayeredLayout";
    }

    public final boolean isLayoutEnabled() {
        return true;
    }
}
