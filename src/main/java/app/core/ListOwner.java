package app.core;

/**
 * A GM panel window holding a list of entries (MainScene.listView), filled from the server's
 * channel entries.
 */
public class ListOwner extends Widget {
    public ItemListPanel list;
}
