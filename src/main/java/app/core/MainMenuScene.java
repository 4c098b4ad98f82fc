package app.core;

/**
 * A broker entry's creature preview: the creature's sprite in a table cell, clickable when the
 * entry carries its stats.
 */
public class MainMenuScene extends Widget {
    /** The sprite quality the preview loads. */
    public Tier7 quality;

    /** Whether the preview answers to touches. */
    public boolean interactive;

    public int offsetY;

    /** Run when the preview is clicked; null for none. */
    public Runnable clickHandler;

    /** The broker entry this preview shows; null before applyResult. */
    public UnitStats result;

    public MainMenuScene() {
        this.sprite = new AnimatedSprite(this);
    }

    public void applyResult(UnitStats result) {
        this.result = result;
    }
}
