/*
 * A button that can be dragged: an event with zero-based index 2 records its position, and index 5
 * starts a drag. While dragging, display-code events report movement relative to that recorded
 * point to dragListener until a release ends the drag, and every other event goes to Button3.
 */
package app.core;

public final class DraggableButton extends Button3 {
    public int offsetY;
    public boolean dragging;
    public ScreenListener dragListener;
    public int offsetX;

    @Override
    public final String getWidgetType() {
        return "draggablebutton";
    }

    @Override
    public final boolean handleInput(KeyEvent2 event2) {
        int i = event2.type;
        if (ConversionUtils.isDisplayCode(i) && this.dragging) {
            int i2 = i;
            // Type 6 reports the shift from the recorded point: recorded at (100, 40) and now at
            // (130, 50) gives onProgress(30, 10).
            if (i2 == 6) {
                ScreenListener screenListener = this.dragListener;
                if (screenListener != null) {
                    screenListener.onProgress(event2.x - this.offsetX, event2.y - this.offsetY);
                }
            }
            if (event2.isRelease()) {
                ScreenListener screenListener2 = this.dragListener;
                if (screenListener2 != null) {
                    screenListener2.onStop();
                }
                this.dragging = false;
                this.state.setHovered(false);
                this.state.setSelected(false);
                // After release the button counts as activated only if the pointer ended inside
                // its bounds.
                this.state.setActivated(contains(event2.x, event2.y));
            }
            // Every display-code event while dragging is consumed here, so the base button sees
            // none of them.
            return true;
        }

        int i3 = DuelUtils.zeroBasedIndex(i);

        if (i3 != 2) {
            if (i3 == 5) {
                this.dragging = true;
                this.state.setHovered(false);
                this.state.setSelected(true);
                ScreenListener screenListener3 = this.dragListener;
                if (screenListener3 != null) {
                    screenListener3.onStart();
                }
                return true;
            }
        } else {
            // The position is stored, and the event still passes on to the base handler below.
            this.offsetX = event2.x;
            this.offsetY = event2.y;
        }
        return super.handleInput(event2);
    }

    public DraggableButton() {
    }

    public DraggableButton(SelectionController spriteSequence, boolean z, ToggleState toggleState) {
        super(spriteSequence, z, toggleState);
    }
}
