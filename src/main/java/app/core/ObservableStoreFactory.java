/*
 * Returns an ObservableStore for a class, with or without an ExtrasMap.
 */
package app.core;

public interface ObservableStoreFactory
{
    public ObservableStore getProvider(Class type, ExtrasMap extras);

    public ObservableStore getProvider(Class type);
}
