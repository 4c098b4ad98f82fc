package app.core;

/**
 * A dialog asking the player to answer a request another player sent, keyed by the request's
 * span. Such dialogs wait in the UI's queue and are shown one at a time.
 */
public class SpanHolder extends Widget {
    public final TimeSpan span;

    public SpanHolder(TimeSpan span) {
        this.span = span;
    }
}
