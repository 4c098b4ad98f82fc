package app.core;

public final class SlotTable4 {

    /**
     * Both pools are static, nine entries each, and shared by every instance.
     */
    public static final TextureRegion3[] slotPool = new TextureRegion3[9];
    public static final Bitmap2[] brushPool = new Bitmap2[9];
    public TextureRegion3[] slots;
    public FrameInfo[] brushes;
}
