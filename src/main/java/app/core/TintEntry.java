package app.core;

/**
 * One tint registered on an animated drawable; its callback keeps the drawable tinted from it.
 */
public final class TintEntry {
    public final TintState state;

    public TintEntry(TintState state) {
        this.state = state;
    }
}
