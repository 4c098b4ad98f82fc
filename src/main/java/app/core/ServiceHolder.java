/*
 * Holds one TreeTableModel, fixed at construction, as services.
 */
package app.core;

public final class ServiceHolder
{
    public final TreeTableModel services;

    public ServiceHolder(TreeTableModel model)
    {
        services = model;
    }
}
