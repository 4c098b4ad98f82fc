/*
 * Keeps a static current instance and a shown field; show, hide and setText do nothing.
 */
package app.core;

public class TooltipWindow {
    public static TooltipWindow current;

    public void hide(int arg0) {
    }

    public void setText(String arg0) {
    }

    public Object shown;

    public void show() {
    }
}
