package app.core;

/**
 * The GM panel's list window (MainScene.listView), built once by DeferredAction7 kind 4.
 */
public final class ListViewWidget extends ListOwner {
    /** The GM panel the list belongs to. */
    public final MainScene owner;

    public ListViewWidget(MainScene owner) {
        this.owner = owner;
    }
}
