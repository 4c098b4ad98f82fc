package app.core;

import android.content.Context;

import com.pokejia.client.R;

public final class ElevationOverlay {

    /**
     * Math.round(5.1000000000000005) gives 5. The value is computed once, when the class is
     * loaded.
     */
    public static final int ROUNDED_ELEVATION_DEFAULT = (int) Math.round(5.1000000000000005);

    /**
     * True if the elevation overlay is enabled in the theme.
     */
    public final boolean elevationOverlayEnabled;

    /**
     * Overlay color to use for elevation.
     */
    public final int overlayColor;

    /**
     * Accent color of the elevation overlay.
     */
    public final int accentColor;

    /**
     * Surface color of the theme.
     */
    public final int surfaceColor;

    /** Device's display density. */
    public final float displayDensity;

    /**
     * Every value is read before any field is assigned. A theme without an attribute gives false,
     * or color 0, which is fully transparent.
     */
    public ElevationOverlay(Context context) {
        boolean enabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlay = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accent = ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
        // Density is dpi / 160, for example 2.0 on a 320 dpi screen.
        float density = context.getResources().getDisplayMetrics().density;
        this.elevationOverlayEnabled = enabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.displayDensity = density;
    }
}
