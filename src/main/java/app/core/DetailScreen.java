package app.core;

public final class DetailScreen extends PopupWindowBase {

    /** Fields **/
    // region

    public Background panel;

    // endregion


    /** Constructors **/
    // region

    public DetailScreen(Widget widget) {
        super(widget);
    }

    // endregion


    /** Main **/
    // region

    @Override
    public final void layout() {
        // The base layout runs before the panel refresh. panel must be set before the first
        // layout.
        super.layout();
        panel.refresh();
    }

    // endregion

}
