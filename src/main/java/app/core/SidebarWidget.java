package app.core;

/**
 * The GM panel's side bar (MainScene.sidebar), built once by DeferredAction7 kind 0. Named apart
 * from TaskScheduler, the thread pool whose name the first commit also gave it.
 */
public final class SidebarWidget extends Widget {
    /** The GM panel the side bar belongs to. */
    public final MainScene owner;

    public SidebarWidget(MainScene owner) {
        this.owner = owner;
    }
}
