/*
 * Applied to an AssetKey, it calls child, resolve or list with the stored key according to mode;
 * andThen and compose just use Function's default versions.
 */
package app.core;


import java.util.function.Function;

/**
 * Function that looks up its fixed key on the given source; the mode selects the lookup.
 */
public final class StringKeyFunction implements Function {

    public final int mode;
    public final String key;

    public StringKeyFunction(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Object apply(Object arg) {
        AssetKey source = (AssetKey) arg;
        // Modes 0 and 3 and any unlisted value all call child; only 1 and 2 differ, and an
        // argument that is not an AssetKey throws ClassCastException.
        switch (mode) {
            case 0: return source.child(key);
            case 1: return source.resolve(key);
            case 2: return source.list(key);
            case 3: return source.child(key);
            default: return source.child(key);
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
