package app.core;

/**
 * A cell renderer that draws its cell with a widget of its own: it fills a widget (reusing the
 * one given when it can) and places it over the cell.
 */
public interface WidgetCellRenderer extends SceneHost {
    /** The widget that shows the cell: the one given, filled again, or a new one; null for none. */
    Widget resolveOrigin(Widget existing);

    /** Places the cell's widget at x, y with the width and height given. */
    void drawRegion(Widget widget, int x, int y, int width, int height);
}
