package app.core;

public class MainMenuScene {
    public Object quality;

    public boolean interactive;

    public int offsetX;

    public Object offsetY;

    public AnimatedSprite sprite;

    public void setStyle(String arg0) {
    }

    /** The broker entry this preview shows; null before applyResult. */
    public UnitStats result;

    public void applyResult(UnitStats result) {
        this.result = result;
    }
}
