package app.core;

/**
 * Screen for waiting for joining the queue. Displays the players position in the queue.
 */
public final class QueueScreen extends Widget
{
    public final Background panel;
    public final TextLabel3 statusLabel;

    public QueueScreen(final short queuePosition, final short queueTotal)
    {
        this.setStyleName("queuegui");

        this.panel = new Background();
        this.panel.setStyleName("login-panel");

        final TextLabel3 someLabel = new TextLabel3(Strings2.get(1075));
        // Shows the position and the total separated by a slash, for example "3/40".
        this.statusLabel = new TextLabel3(Strings2.get(1076) + " " + queuePosition + "/" + queueTotal);

        // The labels stand one above the other in the panel, which is sized so that both fit.
        this.panel.setHorizontalGroup(this.panel.createParallelGroup(someLabel, this.statusLabel));
        this.panel.setVerticalGroup(this.panel.createSequentialGroup(someLabel, this.statusLabel));
        this.panel.setWidth(this.panel.measureWidth(someLabel, this.statusLabel));
        this.panel.setHeight(this.panel.measureHeight(someLabel, this.statusLabel));

        this.addChild(this.panel);
    }


    @Override
    public final void onLayout()
    {
        Background frame = this.panel;
        // The panel takes the size its labels ask for once they are styled (none before).
        frame.pack();
        // Validated first, so the width and height read below are current.
        frame.validate();
        int screenWidth = ItemSlotWidget.getWidthScale();
        int layoutWidth = ItemSlotWidget.getWidthLimit();
        // x and y are computed the same way from the layout size, the panel size and the viewport
        // size.
        int x = DuelUtils.scaleIndex(layoutWidth, frame.width, 2, screenWidth);
        int screenHeight = ItemSlotWidget.getHeightScale();
        int layoutHeight = ItemSlotWidget.getHeightLimit();
        int y = DuelUtils.scaleIndex(layoutHeight, frame.height, 2, screenHeight);
        frame.setPosition(x, y);
    }

    @Override
    public final void draw(final DrawContext d)
    {
        int insetLeft = 0;
        int insetRight = 0;
        if (DateFormats.applyInsets)
        {
            AppState.initPlatform();
            insetLeft = ServiceRegistry2.networkClient.safeInsetLeft;
            insetRight = ServiceRegistry2.networkClient.safeInsetRight;
        }

        if (this.background != null)
        {
            this.background.applyLayer(d.batch, this.states, this.x - insetLeft, this.y, this.width + insetLeft + insetRight, this.height);
        }
    }
}
