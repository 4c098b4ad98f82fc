/*
 * Implements a dialog that can collapse into a small styled button and be restored. The
 * constructor builds a layout panel that holds a resizable background button. setOpen switches
 * between the two states: collapsing saves the position and layer, and restoring puts them back or
 * recentres the dialog, while App.instance.openDialogs is kept in step. update invalidates the
 * dialog whenever its interactivity flips, and clampPosition keeps an unlocked dialog inside the
 * viewport. contentPanel must be assigned before setOpen or refresh runs, because both use it
 * without a null check.
 */
package app.core;

public abstract class BaseDialog extends ViewBase2 {

    /**
     * normalStyle is applied when the dialog is restored, and minimizedStyle when setOpen(true,
     * ...) collapses it.
     */
    public final String normalStyle;
    public final String minimizedStyle;
    public final DialogLayoutPanel layout;
    public Widget contentPanel;
    public Button3 overlay;
    public ResizableButton background = null;
    /**
     * Position captured on collapse and reused on restore; a savedLayer of 0 means the layer is
     * left as it is on restore.
     */
    public int savedX = 0, savedY = 0;
    public int savedLayer = 0;
    /**
     * While true, isInteractive reports true whatever overlay is active.
     */
    public boolean autoHide = true;
    /**
     * Interactivity value seen on the previous update, used to detect a change.
     */
    public boolean lastInteractive;

    public BaseDialog(String s, boolean z) {
        super(z, false);
        this.overlay = null;
        this.normalStyle = s;
        this.minimizedStyle = "shared-minimized";
        setStyle(s);

        layout = new DialogLayoutPanel();
        layout.setStyle("dialoglayout");

        AppState.initPlatform();
        // Background button is 280x60, and its sizer gets a 48x48 area offset by (4, 5) before the
        // layout applies to it.
        ResizableButton b = new ResizableButton("", 280, 60);
        background = b;
        b.sizer.setOffset(4, 5);
        b.sizer.setSize(48, 48);
        layout.applyLayouts(b);
        addChild(layout);
    }

    @Override
    public void update(DrawContext context) {
        super.update(context);
        // Invalidates only on a transition, not every frame.
        if (this.lastInteractive != isInteractive()) {
            this.lastInteractive = isInteractive();
            invalidate();
        }
    }

    @Override
    public final boolean isLocked() {
        return this.layout.locked;
    }

    /**
     * b true collapses the dialog and b false restores it; b2 sets whether the background button
     * is active.
     */
    public final void setOpen(boolean b, boolean b2) {

        ResizableButton b3 = this.background;
        if (b) {
            clearFocus();
            // Position and layer must be saved before setLayer(1) changes them.
            savedX = x;
            savedY = y;
            savedLayer = layer;
            setLayer(1);
        } else {
            if (b3 != null) {
                b3.sizer.blinking = false;
            }
            Viewport viewport = AppState.gameLoop.viewport;
            // If the saved corner lies past the viewport's right or bottom edge, the dialog is
            // centred instead; for example an 800x600 viewport and a 200x100 dialog give (300,
            // 250).
            if (savedX > (int) viewport.viewWidth || savedY > (int) viewport.viewHeight) {
                setPosition((int) viewport.viewWidth / 2 - width / 2, (int) viewport.viewHeight / 2 - height / 2);
            } else {
                setPosition(savedX, savedY);
            }
            if (savedLayer != 0) {
                setLayer(savedLayer);
            }
        }

        AppState.initPlatform();
        // A restored, attached dialog is registered once, with the contains check preventing
        // duplicates; a collapsed or detached one is removed.
        if (!b && super.attached) {
            ArrayBase openDialogs = App.instance.openDialogs;
            if (!openDialogs.contains(this, true)) {
                openDialogs.add(this);
            }
        } else {
            App.instance.openDialogs.removeValue(this, true);
        }
        Button3 overlayButton = this.overlay;
        if (overlayButton != null) {
            overlayButton.setActive(!b);
        }
        this.layout.setActive(b);
        b3.setActive(b2);

        Widget content = this.contentPanel;
        // Content is detached while collapsed and re-added on restore only if it has no parent, so
        // it is never added twice.
        if (b) {
            removeChild(content);
        } else if (content.parent == null) {
            addChild(content);
        }
        invalidate();
        setStyle(b ? this.minimizedStyle : this.normalStyle);
        applyStyle();
    }

    @Override
    public void refresh() {
        // Packs itself, the content and the layout before the superclass refresh runs.
        pack();
        this.contentPanel.pack();
        this.layout.pack();
        super.refresh();
    }

    public final boolean isInteractive() {
        return autoHide || AppState.gameLoop.activeOverlay == null;
    }

    @Override
    public final void clampPosition() {
        // Locked dialogs are not moved. Right and bottom are clamped before left and top, so a
        // dialog larger than the viewport ends up at 0. For example, with viewWidth 800, x 700 and
        // width 200, x becomes 600.
        if (!this.layout.locked) {
            int i = x;
            int i2 = width;
            float viewWidth = AppState.gameLoop.viewport.viewWidth;
            if (i + i2 > (int) viewWidth) {
                setPosition((int) viewWidth - i2, y);
            }
            int i3 = y;
            int i4 = height;
            float viewHeight = AppState.gameLoop.viewport.viewHeight;
            if (i3 + i4 > (int) viewHeight) {
                setPosition(x, (int) viewHeight - i4);
            }
            if (x < 0) {
                setPosition(0, y);
            }
            if (y < 0) {
                setPosition(x, 0);
            }
        }
        super.clampPosition();
    }
}
