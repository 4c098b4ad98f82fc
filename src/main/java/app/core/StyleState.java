/*
 * Holds one style's values: colour curves, nullable numbers and flags, and layout floats. The
 * constructor and release fill an instance from getDefaults. copyFrom replaces every style field,
 * while mergeFrom lays only an overlay's non-null fields on top, so a partial style can refine a
 * base. Layout fields, content, pending and cursor are outside both copy methods.
 */
package app.core;

/** Style values copied from shared defaults, which are rebuilt when {@code ServiceRegistry2.renderer} changes. */
public final class StyleState implements Releasable {

    // ── Theme defaults ──

    public static StyleState defaults;
    /**
     * The renderer the current defaults were built for; it is compared by identity, not by equals.
     */
    public static Marker15 cachedTheme;
    public float radius;
    public float elevation;
    /**
     * Null means unset, so mergeFrom leaves the target's value alone.
     */
    public Float opacity;
    public int mode;
    public Curve rippleColor;
    public Curve iconTint;

    public StyleState() {
        StyleState d = getDefaults();
        // The check is needed because while the first defaults are being built, the nested
        // getDefaults call still returns null.
        if (d != null) copyFrom(d);
    }

    public static StyleState getDefaults() {
        Marker15 themeModel = cachedTheme;
        // The defaults are rebuilt on the first call and whenever the registry holds a different
        // renderer object than the one last cached.
        if (themeModel == null || themeModel != ServiceRegistry2.renderer) {
            // This is assigned before the constructor runs because that constructor calls
            // getDefaults again. With a non-null renderer, the nested call matches and returns the
            // previous defaults instead of rebuilding.
            cachedTheme = ServiceRegistry2.renderer;
            defaults = new StyleState();
            // The six main colours get distinct mode curves, and the eight secondary colours below
            // all get ZERO_VALUE.
            defaults.fillColor   = Curve.MODE_NONE;
            defaults.accentColor = Curve.MODE_ONE;
            defaults.textColor   = Curve.MODE_TWO;
            defaults.borderColor = Curve.MODE_THREE;
            defaults.hoverColor  = Curve.MODE_FOUR;
            defaults.pressedColor = Curve.MODE_FIVE;
            defaults.backgroundTint = Curve.ZERO_VALUE;
            defaults.disabledColor  = Curve.ZERO_VALUE;
            defaults.focusColor     = Curve.ZERO_VALUE;
            defaults.shadowColor    = Curve.ZERO_VALUE;
            defaults.strokeColor    = Curve.ZERO_VALUE;
            defaults.selectedColor  = Curve.ZERO_VALUE;
            defaults.rippleColor    = Curve.ZERO_VALUE;
            defaults.iconTint       = Curve.ZERO_VALUE;
            defaults.opacity      = zeroFloat;
            defaults.alpha         = zeroFloat;
            // maxLines and gravity start at 1, while maxCount, minWidth, opacity and alpha start
            // at 0.
            defaults.maxLines  = defaultMaxLines;
            defaults.maxCount      = zeroInt;
            defaults.minWidth     = zeroInt;
            defaults.gravity    = oneInt;
            // These stay unset, so an instance filled from defaults has null enabled and checked
            // until a merge or assignment sets them.
            defaults.enabled   = null;
            defaults.checked     = null;
        }
        return defaults;
    }

    // ── Identity ──
    public StageActor   content;   // shown by toString() when set
    
    public Curve backgroundTint;
    
    public Curve disabledColor;
    public Curve focusColor;
    public Curve shadowColor;
    public Curve strokeColor;
    public Curve selectedColor;
    

    public float       spacing;
    public float       verticalPadding;
    public float       horizontalPadding;
    public int         baseIndex;
    public float       width;
    public float       height;
    public float       scale;

    // ── Float — null = not set ──
    public Float alpha;

    // ── Integer — null = not set ──
    public Integer maxLines;
    public Integer maxCount;
    public Integer minWidth;
    public Integer gravity;
    
    public static final Float   zeroFloat   = 0f;
    public static final Integer zeroInt     = 0;
    public static final Integer oneInt      = 1;
    public static final Integer defaultMaxLines = oneInt;
    public Curve fillColor;
    public Curve accentColor;
    public Curve textColor;
    public Curve borderColor;
    public Curve hoverColor;
    public Curve pressedColor;
    public int cursor = -1; // -1 = unset
    public boolean pending;
    public Boolean enabled;
    public Boolean checked;

    /**
     * This is a shallow copy of the 22 style fields, and null values are copied too. Layout
     * floats, baseIndex, radius, elevation, mode, content, pending and cursor are not touched.
     */
    public final void copyFrom(StyleState o) {
        this.fillColor         = o.fillColor;
        this.accentColor       = o.accentColor;
        this.textColor         = o.textColor;
        this.borderColor       = o.borderColor;
        this.hoverColor        = o.hoverColor;
        this.pressedColor      = o.pressedColor;
        this.backgroundTint    = o.backgroundTint;
        this.disabledColor     = o.disabledColor;
        this.focusColor        = o.focusColor;
        this.shadowColor       = o.shadowColor;
        this.strokeColor       = o.strokeColor;
        this.selectedColor     = o.selectedColor;
        this.rippleColor       = o.rippleColor;
        this.iconTint          = o.iconTint;
        this.opacity          = o.opacity;
        this.alpha             = o.alpha;
        this.maxLines      = o.maxLines;
        this.maxCount          = o.maxCount;
        this.minWidth         = o.minWidth;
        this.gravity        = o.gravity;
        this.enabled  = o.enabled;
        this.checked      = o.checked;
    }

    // ── Overlay: only non-null fields applied ──

    public final void mergeFrom(StyleState o) {
        if (o == null) return;
        // For example, if the base has textColor X and the overlay has textColor null and
        // accentColor Y, the result keeps X and takes Y.
        if (o.fillColor         != null) this.fillColor         = o.fillColor;
        if (o.accentColor       != null) this.accentColor       = o.accentColor;
        if (o.textColor         != null) this.textColor         = o.textColor;
        if (o.borderColor       != null) this.borderColor       = o.borderColor;
        if (o.hoverColor        != null) this.hoverColor        = o.hoverColor;
        if (o.pressedColor      != null) this.pressedColor      = o.pressedColor;
        if (o.backgroundTint    != null) this.backgroundTint    = o.backgroundTint;
        if (o.disabledColor     != null) this.disabledColor     = o.disabledColor;
        if (o.focusColor        != null) this.focusColor        = o.focusColor;
        if (o.shadowColor       != null) this.shadowColor       = o.shadowColor;
        if (o.strokeColor       != null) this.strokeColor       = o.strokeColor;
        if (o.selectedColor     != null) this.selectedColor     = o.selectedColor;
        if (o.rippleColor       != null) this.rippleColor       = o.rippleColor;
        if (o.iconTint          != null) this.iconTint          = o.iconTint;
        if (o.opacity      != null) this.opacity          = o.opacity;
        if (o.alpha             != null) this.alpha             = o.alpha;
        if (o.maxLines      != null) this.maxLines      = o.maxLines;
        if (o.maxCount          != null) this.maxCount          = o.maxCount;
        if (o.minWidth         != null) this.minWidth         = o.minWidth;
        if (o.gravity        != null) this.gravity        = o.gravity;
        if (o.enabled   != null) this.enabled  = o.enabled;
        if (o.checked     != null) this.checked      = o.checked;
    }

    @Override
    public final void release() {
        // These fields are reset here because copyFrom leaves them alone. The layout floats,
        // baseIndex, radius, elevation and mode keep their values across release.
        content = null;
        pending = false;
        cursor = -1;
        // The defaults are fetched again here, so a renderer change since construction is picked
        // up on reuse.
        copyFrom(getDefaults());
    }
    
    @Override
    public final String toString() {
        // The content's description is used when content is set. Otherwise the default Object form
        // is used.
        return content != null ? content.toString() : super.toString();
    }
}
