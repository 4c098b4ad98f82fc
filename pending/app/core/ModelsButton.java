package app.core;

public class ModelsButton {
    public AnimatedSprite icon;

    public Object iconAlignment;

    public Object prefWidth;

    public Object prefHeight;

    public Object item;

    public ModelsButton() {
    }

    public ModelsButton(String arg0, int arg1, int arg2) {
    }
}
