package app.core;

/**
 * Makes the RequestInfo for a key once its container can give the app's Context; the handler
 * stands for the value the key is reported with.
 */
public final class RequestFactory implements ValueMapper {
    public final int kind;
    public final String key;
    public final MultiTypeHandler handler;

    public RequestFactory(int kind, String key, MultiTypeHandler handler) {
        this.kind = kind;
        this.key = key;
        this.handler = handler;
    }

    @Override
    public final Object apply(FileStore store) {
        return new RequestInfo(this.key, this.handler);
    }
}
