/*
 * ValueBase base built with a null value; EMPTY holds one shared AppHelper.
 */
package app.core;

import app.core.ValueBase;

public abstract class EmptyWidget extends ValueBase {
    public static final AppHelper EMPTY = new AppHelper();

    protected EmptyWidget() {
        super(null);
    }
}
