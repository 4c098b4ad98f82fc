/*
 * A readable and settable boolean toggle that is also a ThreadDispatcher.
 */
package app.core;

public interface ToggleSource extends ThreadDispatcher
{
    boolean getValue();

    void setValue(boolean checked);
}
