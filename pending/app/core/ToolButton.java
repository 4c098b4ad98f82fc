package app.core;

public class ToolButton {
    public void setStyle(String arg0) {
    }

    public AnimatedSprite icon;

    public Object item;

    public void setText(String arg0) {
    }

    public ToolButton() {
    }

    public ToolButton(String arg0, String arg1) {
    }

    public void addListener(ToolClickListener arg0) {
    }
}
