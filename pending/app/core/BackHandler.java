package app.core;

/**
 * A back-press callback; only enabled callbacks are offered the press.
 */
public abstract class BackHandler {
    public boolean enabled;
}
