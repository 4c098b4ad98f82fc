package app.core;

public class DialogBox extends Widget {
    /** The last item inspection result the GM panel was sent (GmCommandResponse), as showResult got it. */
    public byte slot;
    public short tile;
    public short stack;
    public int flags;
    public int amount;
    public byte flagB;
    public boolean enabled;
    public boolean visible;
    public byte variant;
    public byte[] firstBytes;
    public byte[] secondBytes;
    public byte[] thirdBytes;
    public byte[] fourthBytes;

    /** Takes an item inspection result to show; slot -1 and empty third and fourth blocks for the short form. */
    public void showResult(byte slot, short tile, short stack, int flags, int amount, byte flagB, boolean enabled, boolean visible,
            byte variant, byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, byte[] fourthBytes) {
        this.slot = slot;
        this.tile = tile;
        this.stack = stack;
        this.flags = flags;
        this.amount = amount;
        this.flagB = flagB;
        this.enabled = enabled;
        this.visible = visible;
        this.variant = variant;
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
        this.fourthBytes = fourthBytes;
        this.invalidate();
    }
}
