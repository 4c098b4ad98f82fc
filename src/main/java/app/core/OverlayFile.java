package app.core;

/**
 * An overlay's code file in a DS ROM, named overlay9_N.bin or overlay7_N.bin after its processor
 * and overlay id; it reads like any other file of the ROM.
 */
public final class OverlayFile extends BufferSlice {
    public OverlayFile(NdsRom source, String name, int location, int length, short flags) {
        super(source, name, location, length, flags);
    }
}
