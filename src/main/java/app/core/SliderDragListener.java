/*
 * Lets one pointer at a time work a slider's scroll bars, recording it in draggingPointer, which
 * is -1 while free. A touch on a knob claims the pointer, sets touchScrollH or touchScrollV and
 * seeds dragOffset with the knob position; a touch elsewhere on a bar pages by one view and claims
 * nothing. Drag events then turn pointer movement into amountX or amountY, and onDragStart
 * releases the pointer and clears both flags.
 */
package app.core;

/**
 * SliderDragListener — pointer handling for a slider model's horizontal and vertical scroll bars.
 */
public final class SliderDragListener extends ShapeEventListener {
    
	public final SliderModel slider;
    /**
     * Knob position along the track, left unclamped; because it keeps any overshoot, dragging past
     * an end must come back that far before the knob moves again.
     */
    public float dragOffset;

    public SliderDragListener(SliderModel slider) {
        this.slider = slider;
    }

    @Override
    public final void onDragStart(CalendarSnapshot inputEvent, float x, float y, int pointer, int button) {
        SliderModel model = this.slider;
        // Only the pointer that claimed the bar can release it.
        if (pointer != model.draggingPointer) {
            return;
        }
        model.draggingPointer = -1;
        model.touchScrollH = false;
        model.touchScrollV = false;
        GestureDetector detector = model.flickListener.engine;
        detector.longPressTask.cancel();
        detector.fired = true;
    }

    @Override
    public final void onDrag(CalendarSnapshot inputEvent, float x, float y, int pointer) {
        SliderModel model = this.slider;
        int draggingPointer = model.draggingPointer;
        if (pointer != draggingPointer) {
            return;
        }
        if (!model.touchScrollH) {
            if (!model.touchScrollV) {
                return;
            }
            // The vertical mapping is inverted: with bounds y 0, height 100 and knob height 20 the
            // travel is 80, and a knob at y 20 gives 1 - 20/80 = 0.75 of maxY, so the knob at the
            // bottom of the track means maxY.
            float difference = y - model.lastPoint.y;
            this.dragOffset += difference;
            float offsetY = Math.max(model.vScrollBounds.y, this.dragOffset);
            float knobY = Math.min(model.vScrollBounds.y + model.vScrollBounds.height - model.vKnobBounds.height, offsetY);
            // Skipped when the knob fills the track, which would divide by zero; amountY then
            // stays as it was.
            if (model.vScrollBounds.height - model.vKnobBounds.height != 0.0f) {
                model.amountY = (MathUtils.clampFloat(1.0f - (knobY - model.vScrollBounds.y) / (model.vScrollBounds.height - model.vKnobBounds.height), 0.0f, 1.0f) * model.maxY);
            }
            // Saved so the next event's delta is measured from this one.
            model.lastPoint.x = x;
            model.lastPoint.y = y;
            return;
        }
        // The horizontal mapping is direct: track x 10, width 110 and knob width 10 give a travel
        // of 100, and a knob at x 60 sets amountX to half of maxX.
        float difference2 = x - model.lastPoint.x;
        this.dragOffset += difference2;
        float offsetX = Math.max(model.hScrollBounds.x, this.dragOffset);
        float knobX = Math.min(model.hScrollBounds.x + model.hScrollBounds.width - model.hKnobBounds.width, offsetX);
        if (model.hScrollBounds.width - model.hKnobBounds.width != 0.0f) {
            model.amountX = (model.maxX * MathUtils.clampFloat((knobX - model.hScrollBounds.x) / (model.hScrollBounds.width - model.hKnobBounds.width), 0.0f, 1.0f));
        }
        model.lastPoint.x = x;
        model.lastPoint.y = y;
    }

    @Override
    public final boolean onTouchDown(CalendarSnapshot inputEvent, float x, float y, int pointer, int button) {
        SliderModel model = this.slider;
        int draggingPointer = model.draggingPointer;
        if (draggingPointer != -1) {
            return false;
        }
        // Pointer 0 counts only with button 0; other pointers are accepted with any button.
        if (pointer == 0 && button != 0) {
            return false;
        }
        FocusState focusState = model.stage;
        if (focusState != null) {
            focusState.setScrollFocus(model);
        }
        if (!model.flickScroll) {
            model.resetFade();
        }
        // If the bars are still invisible here, the touch is not taken.
        if (model.fadeAlpha == 0.0f) {
            return false;
        }
        // The horizontal bar is tested first; the vertical bar is checked only when this branch
        // does not match.
        if (model.scrollBarTouch && model.scrollXEnabled && model.hScrollBounds.containsPoint(x, y)) {
            inputEvent.selected = true;
            model.resetFade();
            if (!model.hKnobBounds.containsPoint(x, y)) {
                // A hit on the track pages one area width toward the click, clamped to 0..maxX:
                // with amountX 50, width 300 and maxX 400, a click right of the knob gives 350,
                // then 400. It returns without claiming the pointer.
                model.amountX = MathUtils.clampFloat(model.amountX + (model.areaBounds.width * (x < model.hKnobBounds.x ? -1 : 1)), 0.0f, model.maxX);
                return true;
            }
            model.lastPoint.x = x;
            model.lastPoint.y = y;
            this.dragOffset = model.hKnobBounds.x;
            model.touchScrollH = true;
        } else if (model.scrollBarTouch && model.scrollYEnabled) {
            if (model.vScrollBounds.containsPoint(x, y)) {
                inputEvent.selected = true;
                model.resetFade();
                if (!model.vKnobBounds.containsPoint(x, y)) {
                    // A click below the knob (smaller y) raises amountY, matching the inverted
                    // vertical mapping in onDrag.
                    model.amountY = MathUtils.clampFloat(model.amountY + (model.areaBounds.height * (y < model.vKnobBounds.y ? 1 : -1)), 0.0f, model.maxY);
                    return true;
                }
                model.lastPoint.x = x;
                model.lastPoint.y = y;
                this.dragOffset = model.vKnobBounds.y;
                model.touchScrollV = true;
            } else {
                return false;
            }
        } else {
            return false;
        }
        // Reached only after a knob hit, so later drag events from this pointer move the knob.
        model.draggingPointer = pointer;
        return true;
    }

    @Override
    public final void onCancel() {
        SliderModel model = this.slider;
        if (!model.flickScroll) {
            model.resetFade();
        }
    }
}
