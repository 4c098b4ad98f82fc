package app.core;

/**
 * The shadowed sky (WeatherType.SHADOWED): the view dimmed by the fading tint of FadeOverlay,
 * which it draws as it stands.
 */
public final class SkyEffect extends FadeOverlay {
    public SkyEffect(WeatherType weather, boolean repeatable) {
        super(weather, repeatable);
    }
}
