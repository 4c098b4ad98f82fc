package app.core;

public class BaseContainer extends Widget {

    public AuctionScreen[] screens;

    public void clearFocus() {
    }

    public Widget getFocusParent() {
        return null;
    }

    public void setFrameStyle(int arg0) {
    }

    public Widget getHandler() {
        return handler;
    }

    public BaseContainer() {
    }

    /**
     * With arg0 set the window gets its close button (BrokerWindow lays it out at its top right);
     * a click runs the close action set by setOnClose.
     */
    public BaseContainer(boolean arg0, boolean arg1) {
        if (arg0) {
            Button3 close = new Button3(Strings2.get(MessageKeys.CLOSE));
            close.addListener(() -> {
                if (this.closeAction != null) {
                    this.closeAction.run();
                }
            });
            addChild(this.closeButton = close);
        }
    }

    public void onUpdateState(DrawContext dh) {
    }

    /** The per-frame step (Widget.update) runs the window's state update (the guild window's, onUpdateState). */
    @Override
    public void onUpdate(DrawContext context) {
        onUpdateState(context);
    }


    public void onDetach(DrawContext dh) {
    }


    public void clearShapes(FlexLayout arg0) {
    }

    public ArrayBase controller;

    /** What the close button runs; null for nothing. */
    public Runnable closeAction;

    public void setOnClose(Runnable arg0) {
        this.closeAction = arg0;
    }

    /** The window's content (setContent), which its layout fills. */
    public Widget contentWidget;

    @Override
    public void setContent(Widget content) {
        addChild(this.contentWidget = content);
    }

    /** The window's title (setTitle), at its top left; null while it has none. */
    public TextLabel3 windowTitle;

    /** Shows the text as the window's title, at its top left (as WidgetBase2's title bar shows it). */
    @Override
    public void setTitle(String title) {
        if (this.windowTitle == null) {
            addChild(this.windowTitle = new TextLabel3(title));
        } else {
            this.windowTitle.setText3(title);
        }
        invalidateLayout();
    }

    /** The content fills the inner area; the title sits at the top left and the close button at the top right, above it. */
    @Override
    public void layout() {
        if (this.contentWidget != null) {
            this.contentWidget.setPosition(getInnerX(), getInnerY());
            this.contentWidget.setSize(getInnerWidth(), getInnerHeight());
        }
        if (this.closeButton != null) {
            this.closeButton.pack();
            this.closeButton.alignInParent(Alignment2.TOPRIGHT, 0, 0);
            bringToFront(this.closeButton);
        }
        if (this.windowTitle != null) {
            this.windowTitle.pack();
            this.windowTitle.alignInParent(Alignment2.TOPLEFT, 0, 0);
            bringToFront(this.windowTitle);
        }
    }

    public Object layoutState;

    public void setColumnCount(int arg0) {
    }
}
