package app.core;

/**
 * The parts a pattern parse yields for a display name (plain, base, full and suffix forms with
 * their fallbacks), and the flags and ranks a rating reads from the same parse.
 */
public class FormatResult {

    public String rawPlain;
    public String rawBase;
    public String rawFull;
    public String rawSuffix;
    public String plainFallback;
    public String baseFallback;
    public String fullFallback;
    public String suffixFallback;
    public boolean flagged;
    public boolean present;
    public int primary;
    public int secondary;
    public int flags;

    /** Takes every field of another result. */
    public final void copyFrom(FormatResult other) {
        rawPlain = other.rawPlain;
        rawBase = other.rawBase;
        rawFull = other.rawFull;
        rawSuffix = other.rawSuffix;
        plainFallback = other.plainFallback;
        baseFallback = other.baseFallback;
        fullFallback = other.fullFallback;
        suffixFallback = other.suffixFallback;
        flagged = other.flagged;
        present = other.present;
        primary = other.primary;
        secondary = other.secondary;
        flags = other.flags;
    }
}
