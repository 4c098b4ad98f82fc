package app.core;

/** The lookup tables a collation builder fills: prefixes, suffixes, mappings, expansions and contractions. */
public class CollationCache {

    public CharSeqIterator prefixes;
    public CharSeqIterator suffixes;
    public MappingTable forwardMap;
    public MappingTable backwardMap;
    public TileImage expansions;
    public TileImage reorder;
    public ContractionSet contractions;
    public ContractionSet flattened;
}
