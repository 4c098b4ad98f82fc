/*
 * Single-method sink that receives each Event passed to publish.
 */
package app.core;

public interface Publisher
{

    void publish(Event event);
}
