/*
 * Contract for a view exposing its panel, HUD, inventory, title and refresh.
 */
package app.core;

public interface ViewHost {
    ILoggerFactory getPanel();

    MappedContext getHud();

    Tagged5 getInventory();

    String getTitle();

    void refresh();
}
