/*
 * A widget that closes itself on back. After its normal drawing, it draws one frame of a Previewer
 * image, offset from the widget's centre, in a separate pass on the shared icon sprite atlas.
 * Nothing extra is drawn when image is null.
 */
package app.core;

public final class OverlayScreen extends Widget {

    public static final int VARIANT;

    public Previewer image;

    public TableWidget2 startMarker;
    public TableWidget2 endMarker;

    public byte frameIndex;

    static {
        VARIANT = 0;
    }

    @Override
    public final void draw(DrawContext drawContext) {
        super.draw(drawContext);
        if (this.image != null) {
            SpriteAtlas atlas = AppState.downloader.iconRenderer;
            AvatarBatch batch = atlas.spriteBatch;
            // The image draw sits between endPrimary and finishFrame on the same atlas, using that
            // atlas's sprite batch.
            atlas.endPrimary(drawContext);

            AppState.initPlatform();
            // The draw origin is the widget centre minus 160 on each axis, for example (480, 200)
            // for a 1280x720 widget.
            this.image.drawBody(batch, this.frameIndex, (this.width / 2) - 160, (this.height / 2) - 160);
            // scale is set only after drawBody, so this call draws with the scale that was already
            // stored.
            this.image.scale = 4;

            atlas.finishFrame(drawContext);
        }

    }

    @Override
    public final void onBack() {
        this.dismiss();
    }
}
