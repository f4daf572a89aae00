package unnamed;

public final class LayeredLayout extends ContainerLayout {
    @Override
    public final void layoutContainer(Container mc) {
        final int componentCount = mc.getComponentCount();
        final Style style = mc.getStyle();
        final int left = style.getPaddingPixels(mc.isRTL(), 1);
        final int top = style.getPaddingPixels(false, 0);
        final int width = mc.getWidth()
                - left
                - style.getPaddingPixels(mc.isRTL(), 3);
        final int height = mc.getHeight()
                - top
                - style.getPaddingPixels(false, 2);

        for (int i = 0; i < componentCount; i++) {
            final Component cmp = mc.getComponentAt(i);

            cmp.setX(left);
            cmp.setY(top);
            cmp.setWidth(width);
            cmp.setHeight(height);
        }
    }

    @Override
    public final Dimension calculatePreferredSize(Container c) {
        int l = 0;
        int b = 0;
        int m = c.getComponentCount();

        for (int i = 0; i < m; i++) {
            Component cmp = c.getComponentAt(i);

            b = Math.max(b, cmp.getPreferredH());
            l = Math.max(l, cmp.getPreferredW());
        }

        final Style style = c.getStyle();
        return new Dimension(l
                + style.getPaddingPixels(false, 1)
                + style.getPaddingPixels(false, 3),
                b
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
