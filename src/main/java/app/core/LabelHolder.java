package app.core;

/**
 * A panel with one line of text, as the mod library shows while a mod is being installed.
 */
public class LabelHolder extends Widget {
    public final TextLabel3 label = new TextLabel3();

    public LabelHolder() {
        addChild(label);
    }
}
