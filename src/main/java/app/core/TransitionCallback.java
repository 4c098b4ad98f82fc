package app.core;

/**
 * The cancellation signal handed along with a transition's end callback: once canceled, the
 * transition's end work is not wanted any more.
 */
public final class TransitionCallback {
    public boolean canceled;
}
