/*
 * Background-less widget container that keeps its children inside its inner area. layoutChildren
 * first resizes each child and then clamps its position against the inner bounds. onChildRemoved
 * hands the child to detachChild, which reorders it instead of deleting it.
 */
package app.core;

public abstract class ContainerLayout extends Widget {
    public ContainerLayout() {
        this.drawBackground = false;
    }

    @Override
    public final void onChildRemoved(Widget child) {
        this.detachChild(child);
    }

    @Override
    public void layoutChildren() {
        final int by = this.getInnerY();
        final int ty = this.getInnerX();
        final int by2 = this.getInnerRight();
        final int ty2 = this.getInnerBottom();
        // height holds the horizontal span (innerRight minus innerX) and width the vertical one,
        // both floored at 0.
        final int height = Math.max(0, by2 - ty);
        final int width = Math.max(0, ty2 - by);
        final int numChildren = this.getChildCount();
        for (int i = 0; i < numChildren; ++i) {
            final Widget child = this.childAt(i);
            final int mw = Math.max(height, child.getMinWidth());
            final int mh = Math.max(width, child.getMinHeight());
            // A child never grows here: its width becomes min(current, max(span, minWidth)), so
            // span 100, minWidth 20 and width 150 give 100.
            final int right = Math.min(mw, child.getWidth());
            final int bottom = Math.min(mh, child.getHeight());
            child.setSize(right, bottom);
            // getWidth reads the size just set. If the child is wider than the span, max picks
            // innerX: innerX 10, innerRight 110, width 120 and x 50 give max(10, min(-10, 50)) =
            // 10.
            final int l = Math.max(ty, Math.min(by2 - child.getWidth(), child.x));
            final int t = Math.max(by, Math.min(ty2 - child.getHeight(), child.y));
            child.setPosition(l, t);
        }
    }

    // Moves the child to the last place in the child order.
    public void detachChild(final Widget child) {
        // Silently ignores a null child, a container with no child list, or a child whose parent
        // is another widget. A child already last is not moved.
        if (this.children == null || child == null || child.parent != this) {
            return;
        }
        final int index = this.indexOf(child);
        if (index < 0) {
            return;
        }
        final int lastIndex = this.getChildCount() - 1;
        if (index < lastIndex) {
            this.moveChild(index, lastIndex);
        }
    }
}
