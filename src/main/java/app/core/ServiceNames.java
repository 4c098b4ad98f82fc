package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

/**
 * The names system services are fetched by, by their manager class, for platforms older than API
 * 23, where Context cannot name a service by its class.
 */
public class ServiceNames {
    public static final HashMap<Class<?>, String> byClass = new HashMap<>();

    static {
        byClass.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
    }
}
