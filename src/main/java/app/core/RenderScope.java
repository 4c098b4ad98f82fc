package app.core;

/**
 * A timed part of the map frame: begin and end bracket its drawing (the world pass and the
 * overlay pass of MapRenderer), and the time it took is kept for the render-time log
 * (ConfigLoader.logRenderTime).
 */
public final class RenderScope {
    /** The world pass: entities drawn into the sprite atlas. */
    public static final RenderScope mapScope = new RenderScope("map");
    /** The overlay pass: border, tiles, weather and previews drawn with the map batch. */
    public static final RenderScope uiScope = new RenderScope("ui");

    public final String name;
    /** System.nanoTime at the last begin. */
    public long startTime;
    /** Nanoseconds between the last begin and end. */
    public long lastTime;

    public RenderScope(String name) {
        this.name = name;
    }

    public void begin() {
        this.startTime = System.nanoTime();
    }

    public void end() {
        this.lastTime = System.nanoTime() - this.startTime;
        if (ConfigLoader.logRenderTime) {
            System.out.println(this.name + " render took " + this.lastTime / 1000L + " us");
        }
    }
}
