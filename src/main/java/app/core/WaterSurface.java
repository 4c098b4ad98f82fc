package app.core;

/**
 * The water surface seen from an underwater map: the fading tint of FadeOverlay, with the time
 * its wave phase started (the map renderer sets both times to Clock2.now when it makes one).
 */
public final class WaterSurface extends FadeOverlay {
    /** When the effect started (Clock2 time). */
    public long startTime;
    /** When the current wave phase started (Clock2 time). */
    public long phase;
    /** The phase the wave started in. */
    public int phaseStart;

    public WaterSurface(WeatherType weather, boolean repeatable) {
        super(weather, repeatable);
    }
}
