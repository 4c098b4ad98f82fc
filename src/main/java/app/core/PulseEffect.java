/*
 * Draws the widget, then tints its sprite with a fixed colour while pulsing is set, or clears the
 * tint otherwise. The tint's alpha follows Clock2.now. The sprite is moved to the widget's
 * position and advanced on every draw.
 */
package app.core;

public final class PulseEffect extends Widget {
    public AnimatedSprite renderer;
    public boolean pulsing;

    @Override
    public final void draw(final DrawContext drawContext) {
        super.draw(drawContext);
        if (this.pulsing) {
            // triangle wave over 512 ticks for the tint alpha
            final long phase = Clock2.now % 512L;
            long alpha;
            if (phase > 255L) {
                // For phase 300 this gives -45, which the byte cast turns into 211 read unsigned.
                // Alpha therefore falls from 255 at phase 256 to 0 at phase 511.
                alpha = 255L - phase;
            } else {
                alpha = phase;
            }
            this.renderer.setTint(new ColorValue((byte) (-60), (byte) (-60), (byte) 67, (byte) alpha));
        } else {
            this.renderer.setTint(null);
        }
        this.renderer.setOffset(this.x, this.y);
        this.renderer.updateFrame();
    }
}
