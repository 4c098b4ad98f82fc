package app.core;

import android.view.View;

/** Values XML attributes stand for, by the index the XML gives. */
public final class AttrMappings {
    private AttrMappings() {
    }

    /** The view visibilities a visibility attribute's index names: visible, invisible, gone. */
    public static final int[] shapeFlags = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
