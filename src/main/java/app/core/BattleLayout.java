package app.core;

public final class BattleLayout extends CreatureSlotButton {

    @Override
    public final void onLayout() {
        super.onLayout();

        AppState.initPlatform();
        titleLabel.model.scale = 2;
        SpriteLabel subtitle = this.adLabel;
        subtitle.model.scale = 1.5f;

        // The subtitle anchors under the app menu icon, or under the overlay button when only that
        // one is visible.
        Widget node = this.appMenu;

        if (!node.isVisible()) {
            Widget mc = overlayButton;
            if (mc.isVisible()) {
                node = mc;
            }
        }

        int xa = node.posX + 4;
        // Placed 4 right of the anchor and 1 below its scaled sprite height.
        int ya = node.posY + node.sprite.getScaledHeight() + 1;

        subtitle.setPosition(xa, ya);
    }

    @Override
    public final void draw(DrawContext drawContext) {
        // A hidden slot skips all drawing, including children.
        if (visible) {
            super.draw(drawContext);
        }

    }

    @Override
    public final void onHide() {

        appMenu.setActive(true);
        overlayButton.setActive(true);
        titleLabel.setActive(true);
        adLabel.setActive(true);
        footer.setActive(true);
    }

}
