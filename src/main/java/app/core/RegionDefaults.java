package app.core;

/** The region used when data names none: "001", the world. */
public final class RegionDefaults {

    public static final String[] DEFAULTS = {"001"};

    private RegionDefaults() {
    }
}
