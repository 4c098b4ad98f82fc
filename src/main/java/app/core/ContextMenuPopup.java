/*
 * A popup menu type with an items field and two entry-adding methods with empty bodies.
 */
package app.core;

public class ContextMenuPopup {
    public void addItem(SpriteMenuButton arg0) {
    }

    public Object items;

    public void addEntry(String arg0, Sprite3 arg1) {
    }
}
