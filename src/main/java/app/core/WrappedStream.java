package app.core;

/**
 * The popup callback of an action menu item view: it keeps the presenter whose overflow popup the
 * item opens.
 */
public final class WrappedStream {

    public final ActionMenuPresenter source;

    public WrappedStream(ActionMenuPresenter source) {
        super();
        this.source = source;
    }
}
