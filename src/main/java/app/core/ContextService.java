package app.core;

import android.content.Context;

/** A service bound to the application's context (ServiceFactory index 5). */
public final class ContextService {
    public final Context appContext;

    public ContextService(Context context) {
        GameDataKt.checkNotNullParam(context, "appContext");
        this.appContext = context;
    }
}
