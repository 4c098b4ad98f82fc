/*
 * Abstract widget base that only adds the zero constant FLAG_NONE.
 */
package app.core;

public abstract class BaseWidget extends WidgetBase2 {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }
}
