package app.core;

/** The case of ActionPacket's fade command that runs each MaskType, by the mask's index. */
public final class MaskTypeSwitch {
    public static final int[] CASES = {1, 2, 3, 4, 5};
}
