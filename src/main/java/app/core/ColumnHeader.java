package app.core;

/**
 * Clickable column header of a TableView.
 */
public final class ColumnHeader extends Button3 implements Runnable
{

	public int column;
	public final TableView table;
	public int width;
	public int fixedWidth;

	public final DelegatingSource resizer = new DelegatingSource(this);


	public ColumnHeader(TableView table)
	{
		this.table = table;
		addListener(this);
	}


	@Override
	public final int getPreferredWidth()
	{
		// A positive fixedWidth overrides the table's column sizes.
		if (this.fixedWidth > 0)
		{
			return this.fixedWidth;
		}
		// Minimum is at least as wide as the column's preferred width or default
		SizeRange cm = table.columnAt(column);
		int pref = cm != null ? cm.preferred : table.defaultWidth;
		return Math.max(pref, super.getPreferredWidth());
	}


	@Override
	public final int getMaxWidth()
	{
		SizeRange cm = table.columnAt(column);
		// Without column sizes, the maximum is the largest short value.
		return cm != null ? cm.max : 32767;
	}


	@Override
	public final int getMinWidth()
	{
		SizeRange cm = table.columnAt(column);
		int columnWidth = cm != null ? cm.min : 0;
		// Uses the label's preferred width, so a wide label also raises this minimum.
		return Math.max(columnWidth, super.getPreferredWidth());
	}


	@Override
	public final void paint(DrawContext ctx)
	{
		Marker rc = ctx.renderState;

		// Clip to header bounds
		int saveLeft = getX();
		int saveTop = getY();
		int saveRight = getX() + getWidth();
		int saveBottom = getY() + getHeight();

		((CanvasState) rc).setClip(saveLeft, saveTop, saveRight, saveBottom);

		// restore() runs in finally, so the clip is undone even if renderText throws.
		try
		{
			renderText(this.states);
		}
		finally
		{
			((CanvasState) rc).restore();
		}
	}


	@Override
	public final boolean handleInput(KeyEvent2 event)
	{
		// Reset the table's resize state on release
		if (event.isRelease())
		{
			table.resizeStartX = Integer.MIN_VALUE;
			table.resizeColumn = -1;
			table.resizeTarget = -1;
		}
		return super.handleInput(event);
	}


	@Override
	public final String getWidgetType()
	{
		return "columnheader";
	}


	@Override
	public final void adjustSize()
	{
	}


	/**
	 * Clicking the header toggles sorting on its column. The listener is added in the constructor.
	 */
	@Override
	public final void run()
	{
		table.toggleSort(column);
	}
}
