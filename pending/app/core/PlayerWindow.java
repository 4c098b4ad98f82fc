package app.core;

/**
 * The GM panel's window about one player (MainScene.overlay, one at a time), with the list of
 * entries the server sends for that player.
 */
public class PlayerWindow extends Widget {
    public ItemListPanel itemList;
}
