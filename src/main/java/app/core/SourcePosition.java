/*
 * Mutable record of line, column, row, position, offset, depth and a separator character.
 */
package app.core;

public final class SourcePosition {

	public int lineNumber;
	public int columnIndex;
	public char separator;

	public int rowIndex;
	public long position;

	public int offset;
	public int depth;
}
