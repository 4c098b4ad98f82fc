/*
 * Holds public fields with no behavior. lastId starts at -1, and every other field keeps its
 * default of zero, false or null.
 */
package app.core;

public final class ParsedRecord {
    public int index;
    public Group owner;
    public int lastId = -1;
    public boolean visible;
    public int depth;
    public String label;
    public boolean enabled;
    public int offset;
    public int slot;
    public int tier;
    public String[] names;
    public int[][] grid;
    public int columnCount;
    public float ratio;
    public int rowCount;
    public float scale;
}
