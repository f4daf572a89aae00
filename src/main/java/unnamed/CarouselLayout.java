/*
 * Gives every carousel child the container's full size minus its own margins and sets the children
 * one container width apart, so only the child at the carousel's offset sits at x = 0. Preferred
 * size is the container's padded size, grown to the largest preferred width and height of any
 * item.
 */
package unnamed;

final class CarouselLayout extends ContainerLayout {

    private final Carousel carousel;

    CarouselLayout(Carousel carousel) {
        this.carousel = carousel;
    }

    // side indices: 0 top, 1 left, 2 bottom, 3 right
    public final void layoutContainer(Container container) {
        int componentsCount = container.getComponentCount();
        for (int i = 0; i < componentsCount; i++) {
            int pos;
            if (carousel.isRTL()) {
                int rtlpos = (componentsCount - i) * container.getWidth();
                // Simplifies to (offset - i) * width. With width 240 and offset 2, child 2 is at
                // 0, child 3 at -240 and child 1 at 240, so later children lie to the left.
                pos = rtlpos - ((componentsCount - Carousel.getOffset(carousel)) * container.getWidth());
            } else {
                int ltrpos = i * container.getWidth();
                // With width 240 and offset 2, child 2 lands at 0, child 3 at 240 and child 1 at
                // -240.
                pos = ltrpos - Carousel.getOffset(carousel) * container.getWidth();
            }
            Component cmp = container.getComponentAt(i);
            cmp.setX(pos + cmp.getStyle().getScaledMargin(1));
            cmp.setY(cmp.getStyle().getScaledMargin(0));
            cmp.setWidth(container.getWidth() - cmp.getStyle().getScaledMargin(1)
                    - cmp.getStyle().getScaledMargin(3));
            cmp.setHeight(container.getHeight() - cmp.getStyle().getScaledMargin(0)
                    - cmp.getStyle().getScaledMargin(2));
        }
    }

    public final Dimension calculatePreferredSize(Container parent) {
        Dimension pref = new Dimension(0, 0);
        pref.setWidth(parent.getWidth() + parent.getStyle().getPaddingPixels(false, 1)
                + parent.getStyle().getPaddingPixels(false, 3));
        pref.setHeight(parent.getHeight() + parent.getStyle().getPaddingPixels(false, 0)
                + parent.getStyle().getPaddingPixels(false, 2));
        // Children are read from the carousel's items container, not from parent.
        int componentsCount = Carousel.getItems(carousel).getComponentCount();
        for (int i = 0; i < componentsCount; i++) {
            Dimension d = (Carousel.getItems(carousel).getComponentAt(i)).getPreferredSize();
            pref.setWidth(Math.max(d.getWidth(), pref.getWidth()));
            pref.setHeight(Math.max(d.getHeight(), pref.getHeight()));
        }
        return pref;
    }
}
