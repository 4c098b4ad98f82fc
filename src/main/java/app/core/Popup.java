package app.core;

/**
 * A widget shown over the HUD (a menu, an item's details) until it is dismissed.
 */
public class Popup extends Widget {
    public Object onClose;
}
