package app.core;

/**
 * Popup that is attached to the owner's draw context instead of a parent widget.
 */
public abstract class PopupWindowBase extends ScreenBase2 {

    public final Widget owner;

    @Override
    public final boolean acceptsInput(KeyEvent2 event) {
        return true;
    }

    /** Dismiss when a press lands outside the popup. */
    public final boolean dismissOnOutside = true;

    /** Dismiss on back-key presses. */
    public final boolean autoDismiss = true;

    /** Clamps to parent width if attached. */
    @Override
    public final int getMaxWidth() {
        Widget parent = this.parent;
        // Without a parent the bound is 32767, so super's maximum decides unless it is larger.
        int parentWidth = (parent != null) ? parent.getInnerWidth() : 32767;
        return Math.min(parentWidth, super.getMaxWidth());
    }

    /** Clamps to parent height if attached. */
    @Override
    public final int getMaxHeight() {
        Widget parent = this.parent;
        int parentHeight = (parent != null) ? parent.getInnerHeight() : 32767;
        return Math.min(parentHeight, super.getMaxHeight());
    }

    /** Throws IllegalArgumentException if parent is not a DrawContext. */
    @Override
    public final void setParent(Widget parent) {
        // Only a DrawContext is accepted. A null parent is rejected as well, since instanceof is
        // false for null.
        if (!(parent instanceof DrawContext)) {
            throw new IllegalArgumentException("PopupWindow can't be used as child widget");
        }
        this.parent = parent;
    }

    public PopupWindowBase(Widget owner) {
        if (owner == null) {
            throw new NullPointerException("owner");
        } else {
            this.owner = owner;
        }
    }

    // ========================= Event handling =========================

    /**
     * Event hook called first by handleInput. Returns true to consume.
     */
    public boolean handleEvent(KeyEvent2 event) {
        return super.handleInput(event);
    }

    /**
     * Handles input: forwards to the handleEvent hook first, dismisses on presses
     * outside the popup and on back keys, and consumes every event.
     */
    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // A true from handleEvent consumes the event before any dismissal check. The default
        // handleEvent returns super.handleInput.
        if (this.handleEvent(event)) {
            return true;
        }

        // A press with action 5 outside the bounds is consumed even when dismissOnOutside is
        // false.
        if (event.type == 5 && !contains(event.x, event.y)) {
            if (this.dismissOnOutside) {
                this.dismissPopup();
            }
            return true;
        }

        // Key code 111 and the key bound to BACK both go through onBackPressed, so
        // autoDismiss decides.
        if (event.isKeyDown() && event.keyCode == 111) {
            this.onBackPressed();
            return true;
        }

        if (event.isKeyDown() && DateFormats.matchesInput(event.keyCode, ActionTypes.BACK)) {
            this.onBackPressed();
            return true;
        }

        // Every remaining event is consumed as well, so no input passes beyond the popup.
        return true;
    }
    /**
     * Routes back-key dismissal via {@link #autoDismiss}.
     */
    public void onBackPressed() {
        if (this.autoDismiss) {
            this.dismissPopup();
        }
    }
    /**
     * Removes this popup from its draw context and invalidates the owner.
     */
    public void dismissPopup() {
        // Without a draw context nothing is removed and the owner is not invalidated.
        if (this.drawContext != null) {
            this.drawContext.removeWindow(this);
            this.owner.invalidateLayout();
        }
    }

    /**
     * Inserts the popup into the owner's draw context.
     */
    public boolean attachToParent() {
        Widget owner = this.owner;
        DrawContext drawContext = owner.drawContext;
        if (drawContext != null) {
            this.setActive(true);
            this.setEnabled(true);
            drawContext.addWindow(this);
            this.invalidateLayout();
            this.updateLayout();
            // Returns true only if a parent is set after adding. It also returns false when the
            // owner has no draw context.
            return this.parent != null;
        } else {
            return false;
        }
    }

    @Override
    public String getTypeName() {
        return "popupwindow";
    }
}
