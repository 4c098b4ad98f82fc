/*
 * Holds a sizer sprite field, while every constructor and method has an empty body, so calls
 * change nothing.
 */
package app.core;

public class MarkerButton {
    public AnimatedSprite sizer;

    public void setStyleName(String arg0) {
    }

    public void setPosition(int arg0, int arg1) {
    }

    public MarkerButton() {
    }

    public MarkerButton(String arg0, int arg1, int arg2) {
    }

    public void setOnClick(ParamRunnable arg0) {
    }
}
