/*
 * Base view that keeps itself in App.instance.openViews while attached and on screen, removing
 * itself when hidden or detached. refresh fills the parent when the view is attached, parented and
 * not locked. paintContent draws the background wider by display inset values when insets apply.
 */
package app.core;

public class ViewBase2 extends AbstractPanel {
    public boolean attached;

    public ViewBase2() {
        this(true, true);
    }

    /**
     * Every view but a PuzzleScreen reports itself focusable.
     */
    public boolean isFocusable() {
        return !(this instanceof PuzzleScreen);
    }

    @Override
    public void onDetach(DrawContext dh) {
        App.instance.openViews.removeValue(this, true);
        super.onDetach(dh);
    }

    public boolean isLocked() {
        return false;
    }

    /** The layout step runs the view's refresh, its layout under the views' name. */
    @Override
    public void layout() {
        refresh();
    }

    @Override
    public void refresh() {
        AppState.initPlatform();
        if (this.attached && this.parent != null && !isLocked()) {
            fillParent();
        }
        super.refresh();
    }

    @Override
    public void paintContent(DrawContext dh) {
        int padding = 0;
        int paddingOffset = 0;
        // The background grows left by padding and right by paddingOffset: with padding 10, offset
        // 4, x 0 and width 100 it spans -10 to 104.
        if (DateFormats.applyInsets && this.attached) {
            padding = AppState.getMaxLevel();
            paddingOffset = AppState.getDisplayScale();
        }
        if (this.background != null) {
            this.background.applyLayer(dh.batch, this.color, this.x - padding, this.y, this.width + padding + paddingOffset, this.height);
        }
    }

    @Override
    public final void onVisibilityChange(boolean onScreen) {
        super.onVisibilityChange(onScreen);
        if (onScreen && this.attached) {
            ArrayBase l = App.instance.openViews;
            // The identity check keeps a view from being listed twice.
            if (!l.contains(this, true)) {
                l.add(this);
            }
        } else {
            // Also reached when on screen but not attached.
            App.instance.openViews.removeValue(this, true);
        }
    }

    public ViewBase2(boolean immediateAttach, boolean isWidget) {
        super(isWidget);
        this.attached = immediateAttach;
        if (this.attached) {
            ArrayBase l = App.instance.openViews;
            if (!l.contains(this, true)) {
                l.add(this);
            }
        }
    }

    /** The view's content; setBody adds it as the view's child. */
    public Widget body;

    /** Makes the given widget the view's content, as its child. */
    public void setBody(Widget body) {
        this.body = body;
        addChild(body);
    }

    /** Centres the view in its parent, at its current size. */
    public void updatePosition() {
        if (this.parent != null) {
            // Integer division rounds the offset toward zero: parent width 101 and width 50 place
            // x at 25.
            setPosition((this.parent.width - this.width) / 2, (this.parent.height - this.height) / 2);
        }
    }
}
