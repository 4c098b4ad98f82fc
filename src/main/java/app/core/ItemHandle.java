/*
 * Handle that removes an item and reports its activity and size.
 */
package app.core;

public interface ItemHandle {

    void remove();

    boolean isActive();

    int size();

}
