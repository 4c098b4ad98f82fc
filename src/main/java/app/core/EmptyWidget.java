package app.core;

import app.core.Ow1;

public abstract class EmptyWidget extends Ow1 {
    /**
     * A single shared instance, created at class load.
     */
    public static final AppHelper EMPTY = new AppHelper();

    protected EmptyWidget() {
        super(null);
    }
}
