/*
 * Immutable holder of one enabled flag, which defaults to false.
 */
package app.core;

public final class EnabledState extends LoadedCallbackHolder {
    public final boolean enabled;

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public EnabledState() {
        this.enabled = false;
    }
}
