/*
 * Gesture listener that branches on kind. Kind 1 moves a Touchpad knob on touch-down, drag-start
 * and drag, and kind 0 turns flings into scroll amounts on a SliderModel. The target is cast to
 * the type that kind expects, so a target of the wrong type throws ClassCastException on the first
 * matching event. Events for any other kind are ignored and return false.
 */
package app.core;

public final class InputHandler extends ShapeEventListener
{
    public final StageActor target;
    public final int kind;
    
    public InputHandler(final StageActor target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onDragStart(final CalendarSnapshot calendarSnapshot, final float x, final float y, final int pointer, final int button) {
        switch (this.kind) {
            case 1: {
                final Touchpad joystick = (Touchpad)this.target;
                // Drag-start clears dirty3 and moves the knob using the touchpad's own active flag
                // instead of false.
                joystick.dirty3 = false;
                joystick.updateKnob(x, y, joystick.active);
            }
        }
    }
    
    @Override
    public final boolean onTouchDown(final CalendarSnapshot calendarSnapshot, final float x, final float y, final int pointer, final int button) {
        switch (this.kind) {
            case 1: {
                final Touchpad joystick = (Touchpad)this.target;
                // A touch-down is handled only while dirty3 is clear. The first one sets dirty3
                // and returns true; later ones return false until onDragStart clears the flag
                // again.
                if (!joystick.dirty3) {
                    joystick.dirty3 = true;
                    joystick.updateKnob(x, y, false);
                    return true;
                }
                break;
            }
        }
        return false;
    }
    
    @Override
    public final void onDrag(final CalendarSnapshot calendarSnapshot, final float x, final float y, final int pointer) {
        switch (this.kind) {
            case 1: {
                ((Touchpad)this.target).updateKnob(x, y, false);
            }
        }
    }
    
    @Override
    public final boolean onFling(final CalendarSnapshot calendarSnapshot, float x, float y) {
        switch (this.kind) {
            case 0: {
                // The event snapshot is marked focused, selected and visible before any scrolling,
                // even when neither axis can scroll.
                calendarSnapshot.focused = true;
                calendarSnapshot.selected = true;
                calendarSnapshot.visible = true;
                final SliderModel slider = (SliderModel)this.target;
                slider.showScrollbars();
                final boolean scrollY = slider.scrollY;
                if (scrollY || slider.scrollX) {
                    // after this, x drives the vertical amount and y the horizontal one
                    float swap;
                    // When only one axis scrolls and the fling has no component along it, the
                    // other component is copied so the fling still moves that axis; in every other
                    // case the two are swapped. Example: vertical only with fling (5, 0) sets y to
                    // 5 and leaves x at 5, so x = 5 drives amountY.
                    if (scrollY) {
                        if (!slider.scrollX && y == 0.0f) {
                            y = x;
                        }
                        else {
                            swap = y;
                            y = x;
                            x = swap;
                        }
                    }
                    else if (slider.scrollX && x == 0.0f) {
                        x = y;
                    }
                    else {
                        swap = y;
                        y = x;
                        x = swap;
                    }
                    // The step per unit is min(height, max(0.9 × height, 0.1 × maxY) / 4). For
                    // height 400 and maxY 2000 this gives max(360, 200) / 4 = 90, so x = 2 adds
                    // 180, and the result is clamped to the range 0 to maxY.
                    slider.amountY = MathUtils.clampFloat(Math.min(slider.area.height, Math.max(slider.area.height * 0.9f, slider.maxY * 0.1f) / 4.0f) * x + slider.amountY, 0.0f, slider.maxY);
                    slider.amountX = MathUtils.clampFloat(Math.min(slider.area.width, Math.max(0.9f * slider.area.width, slider.maxX * 0.1f) / 4.0f) * y + slider.amountX, 0.0f, slider.maxX);
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
