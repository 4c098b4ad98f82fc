/*
 * Draws one of three full-view overlays, chosen by variant, and fades it in and out over time.
 * prepare sets the starting alpha: full when repeatable, 0 otherwise. apply steps alpha whenever
 * more than 30 units of Clock2.now have passed since lastFadeTime, and it draws only while alpha
 * is at least 1. Each draw helper snaps its origin to a multiple of 64, offsets it by a
 * time-driven amount, tints the batch by alpha and restores the default packed colour afterwards.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class OverlayEffect extends AbstractCommand {

    public int alpha;
    public long lastFadeTime;
    public final int variant;

    {
        // Fade timing starts at construction, and the overlay stays hidden until prepare sets
        // alpha.
        this.lastFadeTime = Clock2.now;
        this.alpha = 0;
    }

    public OverlayEffect(WeatherType context, boolean front, int variant) {
        super(context, front);
        this.variant = variant;
    }

    @Override
    public final void prepare() {
        // Variants 0 and 1 treat 255 as fully shown and the others 180, the same ceilings apply
        // fades toward.
        switch (this.variant) {
            case 0: {
                this.alpha = this.repeatable ? 255 : 0;
                break;
            }
            case 1: {
                this.alpha = this.repeatable ? 255 : 0;
                break;
            }
            default: {
                this.alpha = this.repeatable ? 180 : 0;
                break;
            }
        }
    }

    // Tiled texture scrolling diagonally, aligned to a 64 pixel grid around the view.
    private final void drawScrollingOverlay(FlippedSpriteBatch batch) {
        BoundingBox bounds = AppState.gameLoop.controller.createRenderer();
        Vector32 position = bounds.min;
        // Integer division snaps positive coordinates down: x 150 gives 150 / 64 * 64 = 128.
        int gridX = (int) position.x / 64 * 64;
        long time = Clock2.now;
        // time / 4 % 64 moves the origin one pixel every 4 time units and wraps after 64 pixels,
        // so the start never drifts more than one grid cell from the snapped position.
        int baseX = gridX - (int) (time / 4L % 64L);
        int baseY = (int) position.y / 64 * 64 - 64 - (int) (time / 25L % 64L);
        Texture texture = AssetBank.getInstance().scrollOverlay.getTexture();
        // Only alpha is scaled: alpha 128 multiplies the default colour's alpha by about 0.5.
        batch.setColor(Color.abgr8888ToColor(new Color(), BlendMode.defaultColor).mul(1.0f, 1.0f, 1.0f, this.alpha / 255f));
        TextureWrap wrap = TextureWrap.Repeat;
        // With Repeat wrapping, a source rectangle larger than the texture tiles it.
        texture.setWrap(wrap, wrap);
        Vector32 dimensions = bounds.dim;
        // The extra 512 on each side keeps the view covered after the grid snap and the time
        // offset pull the origin back.
        batch.drawTextureSource(texture, baseX, baseY, 0, 0, (int) dimensions.x + 512, (int) dimensions.y + 512);
        // The default colour is restored so that later batch draws are not faded.
        batch.setPackedColor(BlendMode.defaultColor);
    }

    // Two-frame animation alternating every second, falling vertically.
    private final void drawFrameOverlay(FlippedSpriteBatch batch) {
        TextureCacheRegion frame = AssetBank.getInstance().overlayFrames[(int) (Clock2.now / 1000L % 2L)];
        BoundingBox bounds = AppState.gameLoop.controller.createRenderer();
        Vector32 position = bounds.min;
        int baseX = (int) position.x / 64 * 64 - 64;
        // Here the time term is added rather than subtracted, so the overlay moves toward larger y
        // by one pixel every 100 time units.
        int baseY = (int) position.y / 64 * 64 - 128 + (int) (Clock2.now / 100L % 64L);
        Frame2 textureRegion = frame.obtainRegion();
        Texture texture = textureRegion.texture;
        TextureWrap wrap = TextureWrap.Repeat;
        texture.setWrap(wrap, wrap);
        batch.setColor(Color.abgr8888ToColor(new Color(), BlendMode.defaultColor).mul(1.0f, 1.0f, 1.0f, this.alpha / 255f));
        Texture regionTexture = textureRegion.texture;
        int textureX = textureRegion.getRegionX();
        int textureY = textureRegion.getRegionY();
        Vector32 dimensions = bounds.dim;
        batch.drawTextureSource(regionTexture, baseX, baseY, textureX, textureY, (int) dimensions.x + 512, (int) dimensions.y + 512);
        batch.setPackedColor(BlendMode.defaultColor);
    }

    // Tiled texture drifting horizontally.
    private final void drawDriftingOverlay(FlippedSpriteBatch batch) {
        BoundingBox bounds = AppState.gameLoop.controller.createRenderer();
        Vector32 position = bounds.min;
        int baseX = (int) position.x / 64 * 64 - 64 - (int) (Clock2.now / 60L % 64L);
        int baseY = (int) position.y / 64 * 64 - 64;
        Texture texture = AssetBank.getInstance().driftOverlay.getTexture();
        batch.setColor(Color.abgr8888ToColor(new Color(), BlendMode.defaultColor).mul(1.0f, 1.0f, 1.0f, this.alpha / 255f));
        TextureWrap wrap = TextureWrap.Repeat;
        texture.setWrap(wrap, wrap);
        Vector32 dimensions = bounds.dim;
        batch.drawTextureSource(texture, baseX, baseY, 0, 0, (int) dimensions.x + 512, (int) dimensions.y + 512);
        batch.setPackedColor(BlendMode.defaultColor);
    }

    @Override
    public final void apply(FlippedSpriteBatch batch) {
        switch (this.variant) {
            case 0: {
                long now = Clock2.now;
                // Alpha changes only after more than 30 units, so the fade speed does not depend
                // on frame rate; while running it drops by 20 per step, otherwise it rises by 20.
                if (this.lastFadeTime + 30L < now) {
                    this.lastFadeTime = now;
                    if (this.running) {
                        if (this.alpha > 0)
                            this.alpha -= 20;
                    } else {
                        if (this.alpha < 255)
                            this.alpha += 20;
                    }

                }
                // At alpha 0 or below nothing is drawn, and the helper's texture setup is skipped
                // too.
                if (this.alpha >= 1) {
                    this.drawScrollingOverlay(batch);

                }
                break;
            }
            case 1: {
                long now = Clock2.now;
                if (this.lastFadeTime + 30L < now) {
                    this.lastFadeTime = now;
                    if (this.running) {
                        if (this.alpha > 0)
                            this.alpha -= 20;
                    } else {
                        if (this.alpha < 255)
                            this.alpha += 20;
                    }

                }
                if (this.alpha >= 1) {
                    this.drawFrameOverlay(batch);

                }
                break;
            }
            default: {
                long now = Clock2.now;
                // This variant fades in steps of 10 and stops rising near 180 instead of 255.
                if (this.lastFadeTime + 30L < now) {
                    this.lastFadeTime = now;
                    if (this.running) {
                        if (this.alpha > 0)
                            this.alpha -= 10;
                    } else {
                        if (this.alpha < 180)
                            this.alpha += 10;
                    }

                }
                if (this.alpha >= 1) {
                    this.drawDriftingOverlay(batch);

                }
                break;
            }
        }
    }
}
