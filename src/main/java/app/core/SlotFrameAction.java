package app.core;

/**
 * One step of a board slot's reveal or flip sequence (see BoardScreen): when the sequence reaches
 * it, the slot shows the given frame. Which item sprite each frame number stands for is not in
 * the code, so FRAME_SPRITES is left unfilled and a frame with no sprite draws nothing (step 0).
 */
public final class SlotFrameAction implements Action2 {
    /** Item sprite index per frame number (0-28); unfilled. */
    public static final int[] FRAME_SPRITES = new int[29];

    public final SlotState slot;
    public final int frame;

    public SlotFrameAction(SlotState slot, int frame) {
        this.slot = slot;
        this.frame = frame;
    }

    @Override
    public void invoke() {
        this.slot.step = FRAME_SPRITES[this.frame];
    }
}
