package app.core;

/**
 * Collation iterator over text that must be checked for canonical (FCD) order; the collator's
 * lookup tables keep one per side of a comparison.
 */
public class MappingTable extends CharSeqIterator {

    public MappingTable(final CollationData data) {
        super(data);
    }
}
