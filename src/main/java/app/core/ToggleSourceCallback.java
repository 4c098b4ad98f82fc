package app.core;

/**
 * What a ToggleState hands its source to be told of changes: each change of the source's value
 * brings the toggle's checked bit in line with it.
 */
public final class ToggleSourceCallback implements Runnable {
    public final ToggleState state;

    public ToggleSourceCallback(ToggleState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        this.state.onSourceChanged();
    }
}
