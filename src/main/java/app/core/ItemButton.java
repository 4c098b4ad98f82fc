/*
 * HUD button that shows an item tile beside its label and shows a tooltip from its key. The sprite
 * holds two regions for the same tile id, and updateFrame picks one by hover or focus. Presses of
 * the confirm or back key reset CompressedTextIterator and are consumed, while a click dismisses
 * through App.instance.
 */
package app.core;

public final class ItemButton extends Button3 {
    public final AnimatedSprite sprite;

    public ItemButton(final String tooltipKey, final short n) {
        super(tooltipKey);
        this.sprite = new AnimatedSprite(this);
        if (DateFormats.smallHud) {
            AppState.initPlatform();
        }
        AppState.initPlatform();
        // Regions 0 and 1 are the two getTileOrEmpty variants of tile n. updateFrame draws region
        // 1 while the button is hovered or focused, and region 0 otherwise.
        this.sprite.setRegions(new TextureCache[] {TileCache.instance.getTileOrEmpty(n, true), TileCache.instance.getTileOrEmpty(n, false)});
        this.sprite.setSize(24, 24);
        if (DateFormats.smallHud) {
            AppState.initPlatform();
        }
        this.sprite.setOffset(4, 3);
        AppState.initPlatform();
        this.setSize(480, 64);
        // The final sprite size is 48 by 48; it overwrites the 24 by 24 set earlier.
        this.sprite.setSize(48, 48);
        this.sprite.alignTo(Alignment2.LEFT);
        this.setStyle("hud-item-button");
    }

    @Override
    public final void onAttach(final SharedLoggerContract contract) {
    }

    @Override
    public final void attachTooltip() {
        // The tooltip is anchored below the button.
        App.instance.showTooltip(this, (String) this.tooltipKey, Alignment2.BOTTOM);
    }

    @Override
    public final void onDetach(final SharedLoggerContract contract) {
    }

    @Override
    public final void attachState(final DrawContext batch) {
        super.attachState(batch);
    }

    @Override
    public final void updateFrame(final DrawContext batch) {
        final boolean selectable = this.states.isSelectable(TextWidget.HOVER);
        boolean b;
        if (!selectable && !this.states.isSelectable(Widget.FOCUSABLE)) {
            b = false;
        } else {
            b = true;
        }
        this.sprite.drawFrame(b ? 1 : 0);
    }

    @Override
    public final void setRenderer(final MarkerInterface markerInterface) {
        super.setRenderer(markerInterface);
        if (!DateFormats.smallHud) {
            this.getTextWidth();
        }
    }

    @Override
    public final void layout() {
        AppState.initPlatform();
    }

    @Override
    public final void onClick() {
        App.instance.dismiss();
    }

    @Override
    public final void draw(final DrawContext batch) {
        super.draw(batch);
    }

    @Override
    public final void onResize(final SharedLoggerContract contract) {
    }

    @Override
    public final boolean handleInput(final KeyEvent2 event) {
        // Only a pressed event whose type passes isFlagEnabled and whose key maps to CONFIRM or
        // BACK is consumed here; every other event goes to Button3.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed() && (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) || DateFormats.matchesInput(event.keyCode, ActionTypes.BACK))) {
            CompressedTextIterator.reset();
            return true;
        }
        return super.handleInput(event);
    }
}
