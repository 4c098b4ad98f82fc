/*
 * Base event listener. matches accepts only CalendarSnapshot events, converts the event's stage
 * point into the target's local coordinates, and routes each event type to an overridable hook; by
 * default the hooks do nothing or return false. A handled touch down on an active event also
 * registers a pooled focus record with the event's focus owner. Subclasses override the hooks they
 * need.
 */
package app.core;

public class ShapeEventListener implements ItemMatcher {
    /**
     * Static and shared by every instance; each matches call overwrites it, so hooks that need x
     * and y later must copy them.
     */
    public static final Vector2 tmpPoint = new Vector2();

    public boolean onFling(CalendarSnapshot event, float velocityX, float velocityY) {
        return false;
    }

    public void onDragStart(CalendarSnapshot event, float x, float y, int pointer, int button) {

    }

    public void onDrag(CalendarSnapshot event, float x, float y, int pointer) {

    }

    public boolean onTouchDown(CalendarSnapshot event, float x, float y, int pointer, int button) {
        return false;
    }

    public void onPressStop(int pointer) {

    }

    public void onCancel() {
    }

    public void onRelease(int pointer) {
    }

    @Override
    public final boolean matches(ActorEvent event) {
        if (!(event instanceof CalendarSnapshot)) return false;
        CalendarSnapshot shapeEvent = (CalendarSnapshot) event;
        // Key events are rejected before any coordinate conversion.
        switch (shapeEvent.lunarDate) {
            case keyDown:
            case keyUp:
                return false;
        }
        StageActor target = shapeEvent.lastItem;
        // elapsed and ratio are read as the stage x and y before conversion.
        float localX = shapeEvent.elapsed;
        float localY = shapeEvent.ratio;
        tmpPoint.x = localX;
        tmpPoint.y = localY;
        target.stageToLocalCoordinates(tmpPoint);
        switch (shapeEvent.lunarDate) {
            case touchDown:
                boolean handled = onTouchDown(shapeEvent, tmpPoint.x, tmpPoint.y, shapeEvent.count, shapeEvent.lastIndex);
                // The focus record is added only when the hook reports handled and the event is
                // active.
                if (handled && shapeEvent.active) {
                    FocusState featureTarget = shapeEvent.currentItem;
                    StageActor target1 = shapeEvent.lastItem;
                    StageActor relatedTarget = shapeEvent.firstItem;
                    int pointer = shapeEvent.count;
                    int button = shapeEvent.lastIndex;
                    // take a focus record from the pool and register it with the focus owner
                    ResettableState2 focusEvent = (ResettableState2) featureTarget.eventPool.obtain(ResettableState2.class);
                    focusEvent.primary = target1;
                    focusEvent.secondary = relatedTarget;
                    focusEvent.config = this;
                    focusEvent.counter = pointer;
                    focusEvent.flags = button;
                    featureTarget.touchFocuses.add(focusEvent);
                }
                return handled;
            // touchUp is routed to onDragStart, and touchDragged to onDrag; both always report the
            // event handled.
            case touchUp:
                onDragStart(shapeEvent, tmpPoint.x, tmpPoint.y, shapeEvent.count, shapeEvent.lastIndex);
                return true;

            case touchDragged:
                onDrag(shapeEvent, tmpPoint.x, tmpPoint.y, shapeEvent.count);
                return true;
            // mouseMoved, enter and exit call their hooks but always return false, so only
            // touchDown and scrolled results depend on a hook.
            case mouseMoved:
                onRelease(shapeEvent.count);
                return false;
            case scrolled:
                // scrolled passes the event's rate and scale values, not the converted point.
                return onFling(shapeEvent, shapeEvent.rate, shapeEvent.scale);
            case enter:
                onPressStop(shapeEvent.count);
                return false;
            case exit:
                onCancel();
                return false;
        }
        // Any other event type is not handled.
        return false;
    }

}
