package app.core;

/**
 * Menu item data that keeps the presenter it was created for.
 */
public final class WrappedStream extends MenuItemData {

    public final ActionMenuPresenter source;

    public WrappedStream(ActionMenuPresenter source) {
        super();
        this.source = source;
    }
}
