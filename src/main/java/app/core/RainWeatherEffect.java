/*
 * Animates falling rain drops over a fade overlay. prepare() sizes the drop array by weather type
 * and places each WindowPlacer, and apply() advances each drop on its own timer and then draws it.
 * A drop moves left and down until targetX reaches baseX, then steps through splash frames and is
 * placed again. All drops read their update delay from the owner's placementStrategy.
 */
package app.core;

public final class RainWeatherEffect extends FadeOverlay {
    public WindowPlacer[] placedWindows;
    public int placementStrategy; // delay between two updates of a drop

    @Override
    public final void prepare() {
        super.prepare();
        int frameCount_;
        if (context == WeatherType.HEAVY_RAIN_WITH_THUNDER) {
            // Heavy rain with thunder updates drops more often, every 20 instead of 35, and starts
            // from 40 drops instead of 30.
            placementStrategy = 20;
            frameCount_ = 40;
        } else {
            placementStrategy = 35;
            frameCount_ = 30;
        }
        // The compound assignment casts the product back to int, so 40 becomes 56 drops and 30
        // becomes 42.
        frameCount_ *= 1.4;
        placedWindows = new WindowPlacer[frameCount_];
        for (int i = 0; i < placedWindows.length; i++) {
            placedWindows[i] = new WindowPlacer(this);
            // The first placement passes repeatable, while respawns in apply always pass false.
            placedWindows[i].placeWindow(repeatable);
        }
    }

    @Override
    public final void apply(FlippedSpriteBatch batch) {
        super.apply(batch);
        for (int i = 0; i < placedWindows.length; i++) {
            WindowPlacer drop = placedWindows[i];
            // Drops whose placed flag is set are skipped entirely, neither advanced nor drawn.
            if (drop.placed) {
                continue;
            }
            long now = Clock2.now;
            // A drop advances only when more than placementStrategy has passed since its last
            // update.
            if (drop.lastUpdateTime + drop.owner.placementStrategy < now) {
                drop.lastUpdateTime = now;
                // Each step moves the drop 16 left and 32 down, a slope of two, until targetX is
                // at or below baseX.
                if (drop.targetX > drop.baseX) {
                    drop.targetX -= 16;
                    drop.targetY += 32;
                } else {
                    RainWeatherEffect owner = drop.owner;
                    if (owner.context == WeatherType.RAINY_WEATHER
                            || owner.context == WeatherType.RAIN_WITH_THUNDER) {
                        // Light rain and rain with thunder show frames 0, 1, 4 and 5, then the
                        // drop is placed again.
                        switch (drop.frameCounter) {
                            case 0:
                                drop.frameCounter = 1;
                                break;
                            case 1:
                                drop.frameCounter = 4;
                                break;
                            case 4:
                                drop.frameCounter = 5;
                                break;
                            case 5:
                                drop.placeWindow(false);
                                break;
                        }
                    } else {
                        // Any other weather steps through frames 0 to 3, then the drop is placed
                        // again.
                        switch (drop.frameCounter) {
                            case 0:
                            case 1:
                            case 2:
                                drop.frameCounter++;
                                break;
                            case 3:
                                drop.placeWindow(false);
                                break;
                        }
                    }
                }
            }
            WeatherSprites fs_ = WeatherSprites.getInstance();
            int frame = drop.frameCounter;
            TextureCacheRegion regions_;
            if (frame >= 0) {
                TextureCacheRegion[] frames = fs_.frames;
                // A frame index at or beyond the frames array leaves the region null.
                regions_ = frame < frames.length ? frames[frame] : null;
            } else {
                regions_ = null;
            }
            batch.drawRegion(regions_.obtainRegion(), drop.targetX, drop.targetY);
        }
    }

    public RainWeatherEffect(WeatherType weather, boolean repeatable) {
        super(weather, repeatable);
    }
}
