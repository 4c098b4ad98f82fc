package app.core;

/**
 * The HUD panel the server asks for with a page of slot records (SlotSheet): one framed column
 * per slot with its owner's icon and name. Picking a slot answers the server for replySlot with
 * the slot's index, as the session's facing reply.
 */
public final class SlotPanel extends Widget {
    /** The slot picked with the keys; -1 while none is. */
    public int selectedIndex = -1;

    /** The slot a pointer went down on; -1 while none is. */
    public int pressedIndex = -1;

    /** The server's slot the answer goes to. */
    public byte replySlot;

    /** The page of records the columns show. */
    public SlotSheet sheet;

    /** How many columns are shown (the leading slots with an owner), at most 4. */
    public int count;

    /** How many times the 128-unit columns are drawn enlarged. */
    public int scale;

    /** The owner's name under each column. */
    public TextLabel3[] labels;

    /** The panel's frame flags, as the HUD's frames take them. */
    public int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** Sets how far the panel reaches: its width and height. */
    public void setExtent(int width, int height) {
        setSize(width, height);
    }

    /** Answers the server with the slot and takes the panel off the HUD. */
    public void choose(int index) {
        AppState.licenseState.sendFacing(this.replySlot, (byte) index);
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (count <= 0 || !event.isPressed()) {
            return super.handleInput(event);
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT)) {
            selectedIndex = selectedIndex <= 0 ? 0 : selectedIndex - 1;
            return true;
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
            selectedIndex = Math.min(count - 1, selectedIndex + 1);
            return true;
        }
        if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) && selectedIndex >= 0) {
            choose(selectedIndex);
            return true;
        }
        return super.handleInput(event);
    }
}
