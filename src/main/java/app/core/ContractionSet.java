package app.core;

/**
 * Decomposed-code-point reader for text that must be checked for canonical (FCD) order; the
 * collator's lookup tables keep one per side of a comparison.
 */
public class ContractionSet extends TileImage {

    public ContractionSet() {
        super();
    }
}
