/*
 * Both lookups ignore the context and always return null, so callers must handle null.
 */
package app.core;

import android.content.Context;

public class SystemServices {
    public static Object getInputMethodService(Context arg0) {
        return null;
    }

    public static String getInputMethodServiceName(Context arg0) {
        return null;
    }
}
