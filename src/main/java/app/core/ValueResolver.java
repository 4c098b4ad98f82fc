/*
 * Abstract AssetResolver whose subclasses must implement resolveValue to produce an Object for an
 * asset request.
 */
package app.core;

public abstract class ValueResolver extends AssetResolver {
    public ValueResolver(FontSource source) {
        super(source);
    }

    public abstract Object resolveValue(AssetManagerCore manager, String fileName, AssetKey key, LoadedCallbackHolder callback);
}
