package app.core;

/** A code point table with 32-bit values: an index table and a data table. */
public abstract class IndexedTrie extends CharCategoryTable {

    public char[] indexTable;
    public int[] dataTable;
    /** Where the shared empty index block and data block start. */
    public int nullIndexOffset;
    public int nullDataOffset;
}
