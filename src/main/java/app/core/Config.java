/*
 * Wraps one ColorHolder2; the copy constructor builds a new ColorHolder2 from the source's
 * settings instead of sharing it.
 */
package app.core;

public final class Config {
    public ColorHolder2 settings;

    public Config(ColorHolder2 object, RectPainter rectPainter) {
        this.settings = object;
    }

    public Config(Config config) {
        this.settings = new ColorHolder2(config.settings);
    }

    public Config() {
    }
}
