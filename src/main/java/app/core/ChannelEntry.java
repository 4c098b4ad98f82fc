package app.core;

/**
 * One line of a list the GM panel's item list is filled from: the player's key, the name and
 * text shown for it and its count (FrameListener copies each into a ProfileData2).
 */
public final class ChannelEntry {
    public TimeSpan channel;
    public String label;
    public int index;
    public String text;
}
