package app.core;

/**
 * A battle row's countdown tier: the tier shown now, the one last settled on, and when it last
 * changed (Battle waits for the two to match and 250 ms to pass before it takes input).
 */
public class CountdownWidget extends TextLabel3 {
    public byte currentTier;
    public byte savedTier;
    public long lastChangeTime;

    public CountdownWidget() {
        super((SelectionController) null);
    }
}
