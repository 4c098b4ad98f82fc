/*
 * Suspend-style continuation that logs a failed remote config fetch under tag
 * SessionConfigFetcher, naming the key, and then completes with VoidValue.
 */
package app.core;

import android.util.Log;

public final class ConfigFetchErrorHandler extends LambdaWrapper implements Combiner {

    public Object configKey;

    public ConfigFetchErrorHandler(int arity, Callback6 continuation) {
        super(arity, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        GameDataKt.throwIfFailure(result);
        // configKey must be a String or null; any other type fails the cast here.
        Log.e("SessionConfigFetcher",
                "Error failing to fetch the remote configs: " + (String) configKey
        );
        return VoidValue.INSTANCE;
    }

    @Override
    public Object combine(Object p1, Object p2) {
        // Builds a fresh handler through create, with p1 as the key and p2 as the completion, then
        // runs its body at once.
        ConfigFetchErrorHandler cont = (ConfigFetchErrorHandler) create((String) p1, (Callback6) p2);
        VoidValue unit = VoidValue.INSTANCE;
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Callback6 create(Object value, Callback6 completion) {
        ConfigFetchErrorHandler cont = new ConfigFetchErrorHandler(2, completion);
        cont.configKey = value;
        return cont;
    }
}
