package app.core;

/**
 * Switch map from the display mode setting (DateFormats.displayMode, 0 to 2) to ActionPacket's
 * frame icon case. The code does not show which mode takes which case, so every entry is 0 (no
 * shift) until known.
 */
public abstract class DisplayModeSwitch {
    public static final int[] MAP = new int[3];
}
