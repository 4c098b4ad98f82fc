/*
 * Holds an Android Context, which is checked as non-null under the name "appContext" before it is
 * stored.
 */
package app.core;

import android.content.Context;

public final class ContextHolder3 implements Marker2 {

    public final Context appContext;

    public ContextHolder3(Context context) {
        GameDataKt.checkNotNullParam(context, "appContext");
        this.appContext = context;
    }
}
