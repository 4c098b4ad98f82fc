/*
 * Cell renderer that shows any cell value as text, using one widget for every cell. update sets
 * the text, and createCell moves and sizes that same instance to the cell, sets its selected state
 * and returns it. The height a cell needs is the text's preferred height.
 */
package app.core;

public class StringCellRenderer extends TextWidget implements SceneHost
{
    @Override
    public void update(int row, int column, Object value)
    {
        // String.valueOf turns a null value into the text "null", so no exception is thrown.
        this.setText(String.valueOf(value));
    }

    @Override
    public int getSize()
    {
        return 1;
    }

    /** The height a cell needs: the text's preferred height. */
    @Override
    public int getCapacity()
    {
        return getPreferredHeight();
    }

    @Override
    public final Widget createCell(final boolean selected, final int x, final int y, final int w, final int h)
    {
        this.setPosition(x, y);
        this.setSize(w, h);
        final InternedName color = Button3.selectedKey;
        // The Button3.selectedKey state follows the cell's selection, so styles keyed to that
        // state apply.
        this.states.setEnabled(color, selected);
        return this;
    }

    @Override
    public final void invalidate()
    {
    }

    @Override
    public final String getWidgetType()
    {
        return "stringcellrenderer";
    }

    /** The name the renderer's look is found under: its widget type. */
    @Override
    public String getName()
    {
        return getWidgetType();
    }

    @Override
    public final void setListener(final SharedLoggerContract listener)
    {
        super.setListener(listener);
    }

    public StringCellRenderer()
    {
        // Turns off caching, marks the widget dirty and resets the cached sizes to -1, so sizes
        // are measured again.
        if (this.cacheEnabled)
        {
            this.cacheEnabled = false;
            this.dirty = true;
            this.cachedWidth = -1;
            this.cachedHeight = -1;
        }
        this.opaque = true;
    }
}
