package app.core;

public final class BattleLayout extends BaseScreen2 {

    @Override
    public final void onLayout() {
        super.onLayout();

        AppState.initPlatform();
        titleLabel.textStyle.scale = 2;
        ForwardingLayer subtitle = this.subtitleLabel;
        subtitle.textStyle.scale = 1.5f;

        // The subtitle anchors under primaryLabel, or under secondaryLabel when only that one is
        // visible.
        ForwardingLayer node = this.primaryLabel;

        if (!node.isVisible()) {
            ForwardingLayer mc = secondaryLabel;
            if (mc.isVisible()) {
                node = mc;
            }
        }

        int xa = node.posX + 4;
        // Placed 4 right of the anchor and 1 below its scaled text height.
        int ya = node.posY + node.textStyle.getScaledHeight() + 1;

        subtitle.setPosition(xa, ya);
    }

    @Override
    public final void draw(DrawContext drawContext) {
        // hidden skips all drawing, including children.
        if (!hidden) {
            super.draw(drawContext);
        }

    }

    @Override
    public final void activateWidgets() {

        primaryLabel.setActive(true);
        secondaryLabel.setActive(true);
        titleLabel.setActive(true);
        subtitleLabel.setActive(true);
        footerLabel.setActive(true);
    }

}
