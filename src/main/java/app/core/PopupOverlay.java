package app.core;

/**
 * The layer over the screen (App.overlay) that holds the pushed confirm dialogs and the hint
 * placed beside a focused widget; clear takes them all away.
 */
public class PopupOverlay extends Widget {

    /**
     * Shows the dialog on top of what the layer already holds; the layer, empty until then, goes
     * over what the root shows, at the root's size (no other line puts it on the screen).
     */
    public void push(Widget dialog) {
        App app = App.instance;
        if (app != null && children.isEmpty()) {
            app.removeChild(this);
            app.addChild(this);
            setPosition(app.getInnerX(), app.getInnerY());
            setSize(app.getInnerWidth(), app.getInnerHeight());
        }
        addChild(dialog);
    }

    /** Removes everything the layer holds. */
    public void clear() {
        for (int i = children.size() - 1; i >= 0; i--) {
            removeChildAt(i);
        }
    }

    /**
     * Replaces the layer's content by content (a widget, or a text shown in a label) placed on the
     * given side of the target widget.
     */
    public void anchorTo(Widget target, Object content, Alignment2 side) {
        clear();
        if (content == null) {
            return;
        }
        final Widget shown = content instanceof Widget ? (Widget) content : new TextLabel3(String.valueOf(content));
        addChild(shown);
        final int w = shown.getWidth();
        final int h = shown.getHeight();
        final int x = target.getX() + (target.getWidth() - w) * side.horizontalFactor / 2
                + (side.horizontalFactor == 0 ? -w : side.horizontalFactor == 2 ? w : 0) * (side.verticalFactor == 1 ? 1 : 0);
        final int y = side.verticalFactor == 0 ? target.getY() - h
                : side.verticalFactor == 2 ? target.getY() + target.getHeight()
                : target.getY() + (target.getHeight() - h) / 2;
        shown.setPosition(x, y);
    }

    /** Shows the window (a progress dialog, an input window) on this layer, as push does. */
    public void show(Widget window) {
        push(window);
    }

    /** Takes the window off this layer if it is shown there. */
    public void dismiss(Widget window) {
        removeChild(window);
    }
}
