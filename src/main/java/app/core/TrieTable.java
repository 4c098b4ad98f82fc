package app.core;

/** A code point table with 16-bit values, index and data in one table. */
public abstract class TrieTable extends CharCategoryTable {

    public char[] table;
}
