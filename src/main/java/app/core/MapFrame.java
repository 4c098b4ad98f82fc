package app.core;

/** The HUD's map window; badge is the badge whose map it shows. */
public class MapFrame extends Widget {
    public Badge badge;
}
