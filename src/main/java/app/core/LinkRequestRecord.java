package app.core;

/**
 * A link between two ids with its state and text (DefaultObjectFactory kind 13): both ids start at
 * TimeSpan.ZERO, the state at LinkState.INITIAL and the text empty.
 */
public final class LinkRequestRecord {
    public TimeSpan sourceId;
    public LinkState state;
    public TimeSpan targetId;
    public String text;
}
