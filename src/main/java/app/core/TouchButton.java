/*
 * Touch listener that turns a press and a later onDragStart on the same pointer into an onTap call
 * for subclasses. onTouchDown lets one pointer claim the button and records the press point.
 * onDrag keeps pressed true only while hitTest succeeds, and onDragStart calls onTap only if the
 * point still hits, then frees the pointer. onPressStop and onRelease set and clear focused for
 * pointer -1.
 */
package app.core;

public class TouchButton extends ShapeEventListener {
    public boolean pressed;
    public long longPressDeadline;
    public boolean focused;
    public final float tapRadius;
    public int pointerId;
    public int requiredPointerId;
    public float downX, downY;
    @Override
    public final boolean onTouchDown(CalendarSnapshot event, float x, float y, int pointer, int position) {
        // A touch while already pressed is refused, so only one pointer drives the button at a
        // time.
        if (this.pressed) {
            return false;
        }
        else {
            // Only pointer 0 is filtered. With requiredPointerId 1, a press whose position is 0 is
            // rejected, while requiredPointerId -1 accepts any position.
            if (pointer == 0 && this.requiredPointerId != -1 && position != this.requiredPointerId) return false;
            this.pressed = true;
            this.pointerId = pointer;
            this.downX = x;
            this.downY = y;
            this.longPressDeadline = System.currentTimeMillis() + (long)100.0f;
            return true;
        }
    }
    @Override
    public final void onDrag(CalendarSnapshot event, float x, float y, int pointer) {
        if (pointer != this.pointerId) return;
        // Leaving the hit area resets downX and downY to -1, which turns off the tapRadius
        // fallback in hitTest for the rest of this press.
        this.pressed = this.hitTest(event.lastItem, x, y);
        if (!this.pressed) {
            this.downX = -1f;
            this.downY = -1f;
        }
    }
    @Override
    public final void onDragStart(CalendarSnapshot event, float x, float y, int pointer, int button) {
        if (pointer != this.pointerId) return;
        boolean tapped = this.hitTest(event.lastItem, x, y);
        // Applies the same pointer-0 filter as onTouchDown, this time to the button argument.
        if (tapped && pointer == 0 && this.requiredPointerId != -1 && button != this.requiredPointerId) tapped = false;
        if (tapped) {
            System.nanoTime();
            this.onTap();
        }
        this.pressed = false;
        // Resetting pointerId to -1 lets the next onTouchDown claim the button.
        this.pointerId = -1;
    }
    @Override
    public final void onPressStop(int pointer) {
        if (pointer == -1) this.focused = true;
    }
    @Override
    public final void onRelease(int pointer) {
        if (pointer == -1) this.focused = false;
    }

    public TouchButton() {
        // With 14, a press at (100, 100) and a release at (110, 105) still hit, since 10 and 5 are
        // both under 14.
        this.tapRadius = 14;
        this.downX = -1f;
        this.downY = -1f;
        this.pointerId = -1;
    }

    public TouchButton(int requiredPointerId) {
        this.tapRadius = 14;
        this.downX = -1f;
        this.downY = -1f;
        this.pointerId = -1;
        this.requiredPointerId = requiredPointerId;
    }

    // A point hits if the actor under it belongs to the stage, or if it stays within tapRadius of the press point.
    public final boolean hitTest(StageActor stage, float x, float y) {
        boolean hit = false;
        StageActor actor = stage.hit(x, y, true);
        if (actor != null && actor.isDescendantOf(stage)) {
            return true;
        }
        if (this.downX != -1f || this.downY != -1f) {
            if (Math.abs(x - this.downX) < this.tapRadius && Math.abs(y - this.downY) < this.tapRadius) {
                hit = true;
            }
        }
        return hit;
    }

    public void onTap() {
        // Subclasses override to handle tap
    }
}
