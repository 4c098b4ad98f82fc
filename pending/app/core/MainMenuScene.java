package app.core;

public class MainMenuScene {
    public Object quality;

    public boolean interactive;

    public int offsetX;

    public Object offsetY;

    public AnimatedSprite sprite;

    public void setStyle(String arg0) {
    }
}
