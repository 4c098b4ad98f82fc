/*
 * Implements ViewHost by returning three fields created with the object: the panel is primary, the
 * HUD is timer and the inventory is buffer, and each call returns the same instance. The title is
 * a fixed string and refresh does nothing.
 */
package app.core;

public final class ComponentProvider implements ViewHost
{
    public final ColorMode primary = new ColorMode();
    public final DataHolder buffer = new DataHolder(22);
    public final AppHelper timer = new AppHelper();

    @Override
    public final String getTitle()
    {
        return "2.0.99";
    }

    @Override
    public final void refresh()
    {
    }

    @Override
    public final ILoggerFactory getPanel()
    {
        return this.primary;
    }

    @Override
    public final MappedContext getHud()
    {
        return this.timer;
    }

    @Override
    public final Tagged5 getInventory()
    {
        return this.buffer;
    }
}
