package app.core;

public class SettingsPage {
    public boolean getColor() {
        return false;
    }

    public void reset() {
    }

    public Object hexInput;

    public void applyColor(Object arg0) {
    }

    public void setColorValue(int arg0) {
    }
}
