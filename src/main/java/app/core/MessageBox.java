/*
 * Full-viewport UI layer whose preferred size is the viewport's view size. Layout puts it at the
 * origin, centers its inner widget and resets scrolling. Drawing only paints the background.
 */
package app.core;

public final class MessageBox extends UiElement {
    public Widget innerLayer;

    @Override
    public final void setupLayout() {
        this.prepare();
        this.setPosition(0, 0);
        final Widget widget = this.innerLayer;
        widget.prepare();
        widget.setAlignment(Alignment2.CENTER);
        this.scrollOffset = 0;
    }
    @Override
    public final int getPreferredWidth() {
        return (int)AppState.gameLoop.viewport.viewWidth;
    }

    @Override
    public final int getPreferredHeight() {
        return (int)AppState.gameLoop.viewport.viewHeight;
    }

    @Override
    public final void drawContent(final DrawContext context) {
        int left = 0;
        int right = 0;
        // When applyInsets is set, the background is widened by the safe insets. It starts left of
        // x and spans width plus both insets, so it reaches behind screen cutouts.
        if (DateFormats.applyInsets) {
            AppState.initPlatform();
            final ScreenInfo info = ServiceRegistry2.networkClient;
            left = info.safeInsetLeft;
            right = info.safeInsetRight;
        }
        final Layered layer = this.background;
        if (layer != null) {
            layer.applyLayer(context.renderState, this.states, this.x - left, this.y, this.width + left + right, this.height);
        }
    }
}
