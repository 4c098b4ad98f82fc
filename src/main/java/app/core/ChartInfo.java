/*
 * Plain mutable holder for a chart's width, height, cells, owner and layout.
 */
package app.core;

public final class ChartInfo
{
	public int width;
	public int height;
	public ChartCell[] cells;
	public ArrayBase owner;
	public FileHeader layout;
}
