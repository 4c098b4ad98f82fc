/*
 * Draws a background-texture overlay whose brightness eases toward 0 while the command is running
 * and toward 50 otherwise, moving by 2 per step. prepare must run before apply, because prepare
 * creates the overlay; apply then stretches the overlay over the controller's renderer bounds on
 * every draw.
 */
package app.core;

public class FadeOverlay extends AbstractCommand {
    public OverlaySprite overlay = null;
    public int brightness;

    public long lastTime = -1;

    public FadeOverlay(WeatherType owner, boolean repeatable) {
        super(owner, repeatable);
    }

    @Override
    public void prepare() {
        overlay = new OverlaySprite(AssetBank.getInstance().bgTexture);
        brightness = repeatable ? 50 : 0;
    }

    @Override
    public void apply(FlippedSpriteBatch batch) {
        // A step happens only once more than 100 time units have passed since the last one.
        long time = lastTime + 100;
        long now = Clock2.now;
        // Step the brightness at most every 100 time units.
        if (time < now) {
            lastTime = now;
            if (running) {
                if (brightness > 0)
                    brightness -= 2;
                if (brightness < 0)
                    brightness = 0;
            } else {
                if (brightness < 50)
                    brightness += 2;
                if (brightness > 50)
                    brightness = 50;
            }
            // Alpha is brightness out of 255, so the cap of 50 gives about 0.196.
            overlay.setAlpha(brightness / 255.0f);
        }
        if (brightness < 1)
            return;

        BoundingBox z = AppState.gameLoop.controller.createRenderer();
        overlay.setMin(z.min.x, z.min.y);
        overlay.setMax(z.max.x, z.max.y);
        overlay.draw(batch);
    }
}
