/*
 * Declares what a scene host exposes: size, capacity, name, cell creation, updates and a listener.
 */
package app.core;

public interface SceneHost
{
    int getSize();
    void update(int i, int i2, Object obj);
    String getName();
    int getCapacity();
    Widget createCell(boolean header, int i, int i2, int i3, int i4);
    void setListener(SharedLoggerContract sharedLoggerContract);
}
