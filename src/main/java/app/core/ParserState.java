/*
 * Mutable holder of byte, char and offset arrays, a count, a position, a name and two byte fields;
 * it has no methods.
 */
package app.core;

public final class ParserState {
    public byte[] bytes;
    public int count;
    public char[] chars;
    public int[] offsets;
    public int position;

    public String name;

    public byte kind;
    public byte flags;

}
