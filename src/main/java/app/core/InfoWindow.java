package app.core;

/**
 * Information window owned by a widget. It attaches itself to the owner's
 * canvas unless it already has a parent or the owner sits inside another
 * information window.
 */
public class InfoWindow extends InfoPanel {

    public final Widget owner;

    public InfoWindow(Widget owner) {
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.owner = owner;
    }

    public final void attach() {
        // A window with a parent stays put, so repeated attach calls add it once.
        if (parent != null) { return; }
        Widget node = owner;
        while (node != null) {
            // The walk includes the owner itself, so a window owning a window never attaches.
            if (node instanceof InfoWindow) { return; }
            node = node.parent;
        }
        DrawContext canvas = owner.drawContext;
        if (canvas != null) {
            canvas.addWindow(this);
            // Skipped when the owner has no canvas; runs only after addWindow.
            onAttached(canvas);
        }
    }

    public void onRemove() {
    }

    @Override
    public String getWidgetType() { return "infowindow"; }
}
