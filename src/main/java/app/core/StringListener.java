/*
 * Callback that receives a single string.
 */
package app.core;

public interface StringListener
{
    void accept(java.lang.String arg);
}
