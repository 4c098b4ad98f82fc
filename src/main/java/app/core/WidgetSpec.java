package app.core;

/**
 * A widget in a dialog layout's group: its least, asked-for and most size on each axis (0 across,
 * 1 down), and the span the group gives it.
 */
public final class WidgetSpec extends BoardModel {
    public final Widget widget;

    public WidgetSpec(Widget widget) {
        this.widget = widget;
    }

    @Override
    public int valueAt(int axis) {
        return axis == 0 ? widget.getMinWidth() : widget.getMinHeight();
    }

    @Override
    public int sizeOf(int axis) {
        return Math.max(valueAt(axis), axis == 0 ? widget.getPreferredWidth() : widget.getPreferredHeight());
    }

    /** A widget with no most size set grows as far as the group lets it. */
    @Override
    public int indexOf(int axis) {
        int max = axis == 0 ? widget.getMaxWidth() : widget.getMaxHeight();
        return max > 0 ? Math.max(max, sizeOf(axis)) : Short.MAX_VALUE;
    }

    @Override
    public void assign(int axis, int start, int size) {
        if (axis == 0) {
            widget.setPosition(start, widget.y);
            widget.resize(size, widget.height);
        } else {
            widget.setPosition(widget.x, start);
            widget.resize(widget.width, size);
        }
    }

    @Override
    public boolean isActive() {
        return widget.isActive();
    }
}
