package app.core;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with a theme of its own over its base (0 takes the base's theme, to be replaced). */
public class CellModel extends ContextThemeWrapper {

    public CellModel(Context base, int themeResId) {
        super(base, themeResId);
    }
}
