/*
 * Holds a shared zero constant for code that sets no flags.
 */
package app.core;

public abstract class BaseConstants extends BaseObject {
    public static final int NO_FLAGS = 0;
}
