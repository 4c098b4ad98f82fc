package app.core;

/**
 * The sprites the weather effects draw (RainWeatherEffect's drops, frame by frame), held once for
 * the whole client. Empty until the weather sprites are read.
 */
public final class WeatherSprites {
    private static WeatherSprites instance;

    /** The rain drop's frames, in drawing order. */
    public TextureCacheRegion[] frames = new TextureCacheRegion[0];

    public static synchronized WeatherSprites getInstance() {
        if (instance == null) {
            instance = new WeatherSprites();
        }
        return instance;
    }
}
