/*
 * Top-level HUD container that keeps its notable children in named fields and lays out GM buttons.
 * addChild packs and centers each child and remembers the latest DialogBox. removeChild clears the
 * matching field before delegating. layoutChildren fits the scene to the viewport and spreads the
 * children along the top edge; the static instance exposes one shared scene.
 */
package app.core;

public final class MainScene extends ContainerLayout implements DialogListener {
    public ToggleView titleBar;
    public SizedScreen banner;
    public DefaultFlagSet dialog;
    public ListOwner listView;
    public DialogBox activeDialog;
    public TeleportPopup popup;
    public TextLabel3 layout;
    public ToggleButtonWidget buttonA;
    public ToggleButtonWidget buttonB;
    public ToggleButtonWidget buttonC;
    public ToggleButtonWidget buttonD;
    public ToggleButtonWidget buttonE;
    public MapEntity counter;
    public PlayerWindow overlay;
    public long startTime;
    public PlayerActionsFrame toolbar;
    public ProgressView progress;
    public GmSearchPanel header;
    public FooterWidget footer;
    public Widget sidebar;
    public InfoPanel panel;
    public ToggleButtonWidget manager;
    public ArrayBase children;

    public static MainScene instance;

    public final void dismissPopup() {
        // Returning early makes a second call a no-op, so the manager toggle is only unchecked
        // while a popup is showing.
        if (this.popup == null) return;
        MainHud.instance.removeChild(this.popup);
        this.manager.setChecked(false);
        this.popup = null;
    }

    @Override
    public final boolean isBlocking() {
        return (this.overlay != null && this.overlay.isBlocking()) || super.isBlocking();
    }

    @Override
    public final void addChild(final Widget widget) {
        super.addChild(widget);
        if (widget != null && widget instanceof DialogBox) {
            // Only the latest DialogBox is kept, so adding another one replaces it.
            this.activeDialog = (DialogBox) widget;
        }
        if (widget != null) {
            // Center the new child inside the scene
            widget.pack();
            final int x = this.width / 2 - widget.getWidth() / 2;
            final int top = this.getTop();
            widget.setPosition(x, (this.getContainerHeight() - widget.getHeight()) / 2 + top);
        }
    }

    @Override
    public final void layoutChildren() {
        final Viewport viewport = AppState.gameLoop.viewport;
        this.setSize((int) viewport.viewWidth, (int) viewport.viewHeight);
        this.layout.setAlignment(Alignment2.TOPLEFT);
        // The right edge reserves at least 200 pixels for the text plus a 60 margin: with
        // viewWidth 1280 and text width 150, x is 1280 - 260 = 1020, at y 60.
        this.layout.setLocation((int) AppState.gameLoop.viewport.viewWidth - (Math.max(200, this.layout.getTextWidth()) + 60), 60);
        final int width = MainHud.instance.tooltipLayer.width;
        AppState.initPlatform();
        AppState.initPlatform();
        // Lay the buttons out in a row along the top edge
        for (int i = 0; i < this.children.size; ++i) {
            // Every entry is one of the GM buttons MainHud made (Button3s).
            final Widget widget = (Button3) this.children.get(i);
            widget.setMinimumSize(64, 64);
            widget.setSize(64, 64);
            widget.pack();
            // Each button is shifted left by 20 plus the debug table width, and by half the count
            // (integer division) in button widths; 5 buttons of width 64 with a 100-wide debug
            // table get offsets -248, -184, -120, -56 and 8.
            widget.place(Alignment2.TOP, -20 - MainHud.instance.debugTable.width + -(this.children.size / 2) * widget.getWidth() + widget.getWidth() * i, 0);
        }
    }

    @Override
    public final boolean removeChild(final Widget widget) {
        // Only the first field that matches the widget is cleared, and it is cleared even when the
        // superclass then reports the widget was not removed; onChildRemoved runs only after a
        // successful removal.
        if (widget == this.titleBar) this.titleBar = null;
        else if (widget == this.header) this.header = null;
        else if (widget == this.panel) this.panel = null;
        else if (widget == this.sidebar) this.sidebar = null;
        else if (widget == this.progress) this.progress = null;
        else if (widget != null) {
            if (widget == this.banner) this.banner = null;
            else if (widget == this.dialog) this.dialog = null;
            else if (widget != null && widget != null) {
                if (widget == this.listView) this.listView = null;
                else if (widget == this.activeDialog) this.activeDialog = null;
                else if (widget == this.toolbar) this.toolbar = null;
                else if (widget == this.footer) this.footer = null;
            }
        }
        if (super.removeChild(widget)) {
            this.onChildRemoved(widget);
            return true;
        }
        return false;
    }
}
