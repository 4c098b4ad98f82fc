/*
 * Button with a text label that also draws a sprite face from a Job2 target, a ByteBundle sprite
 * sheet or an AppearanceSource, through a Previewer built from that source. layer sets the preview
 * scale, adds 20 to the top padding per step and shifts the drawing offset. paintContent draws
 * nothing when none of the three sources is set.
 */
package app.core;

public class SpriteLabel2 extends Button3
{
    public AppearanceSource spriteSource;
    public ByteBundle spriteSheet;
    public final int layer;
    public Job2 target;
    public final Previewer renderer2;

    public SpriteLabel2(final String s, final int layer, final Job2 target) {
        super(s);
        this.setStyle("spritelabel");
        if (target == null) {
            // A null target is replaced by the primary level entity, so paintContent's null check
            // passes for this constructor.
            this.target = AppState.levelInfo.primary;
        }
        else {
            this.target = target;
        }
        this.renderer2 = new Previewer(this, target);
        this.renderer2.scale = layer;
        this.layer = layer;
    }

    public SpriteLabel2(final String s, final int layer, final ByteBundle spriteSheet) {
        super(s);
        this.setStyle("spritelabel");
        this.spriteSheet = spriteSheet;
        this.renderer2 = new Previewer(this, spriteSheet);
        this.renderer2.scale = layer;
        this.layer = layer;
    }

    public SpriteLabel2(final String s, final int layer, final AppearanceSource spriteSource) {
        super(s);
        this.setStyle("spritelabel");
        this.spriteSource = spriteSource;
        this.renderer2 = new Previewer(this, spriteSource);
        this.renderer2.scale = layer;
        this.layer = layer;
    }

    @Override
    public final void paintContent(final DrawContext drawContext) {
        if (this.target == null && this.spriteSheet == null && this.spriteSource == null) {
            return;
        }
        final SpriteAtlas spriteAtlas = AppState.downloader.iconRenderer;
        final AvatarBatch spriteBatch = spriteAtlas.spriteBatch;
        // The face is drawn on the shared icon atlas between endPrimary and finishFrame; keep
        // these three calls in this order.
        spriteAtlas.endPrimary(drawContext);
        // The offset moves with layer: layer 1 draws at (-12, -12) and layer 2 at (-28, -22).
        this.renderer2.drawFace(spriteBatch, (this.layer - 1) * -16 - 12, (this.layer - 1) * -10 - 12);
        spriteAtlas.finishFrame(drawContext);
    }

    @Override
    public final void setStyle(final SharedLoggerContract sharedLoggerContract) {
        final Border border = (Border) ((ParameterMapImpl) sharedLoggerContract).getAttribute("border", false, Border.class, null);
        // Without a border attribute the padding stays unchanged.
        if (border == null) {
            return;
        }
        // Top padding gains 20 per layer, so a border top of 4 with layer 2 gives 44.
        this.setPadding(border.left, 20 * this.layer + border.top, border.right, border.bottom);
    }

    @Override
    public final void layoutChildren() {
        // Clamps each preferred dimension between its minimum and the maximum, then marks layout
        // invalid.
        this.setSize(Widget.clamp(this.getMinWidth(), this.getPreferredWidth(), maxWidth), Widget.clamp(this.getMinHeight(), this.getPreferredHeight(), maxHeight));
        this.invalidateLayout();
    }
}
