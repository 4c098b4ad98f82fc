package app.core;

/**
 * Three independent flags fixed at construction.
 */
final public class FeatureFlags {

    public final boolean flagAlpha;
    public final boolean flagBeta;
    public final boolean flagGamma;

    /** Whether players may add battle box sets; on unless the server turns it off. */
    public static boolean setCreationEnabled = true;

    public FeatureFlags(boolean flagAlpha, boolean flagBeta, boolean flagGamma) {
        this.flagAlpha = flagAlpha;
        this.flagBeta = flagBeta;
        this.flagGamma = flagGamma;
    }

}
