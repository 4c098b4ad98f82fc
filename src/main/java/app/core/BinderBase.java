package app.core;

/**
 * The profiler's wrapper for a renderer of the next feature level (GL30, on top of
 * NativeRenderer): it forwards and counts every call as GL20Interceptor does, and keeps the wrapped
 * renderer as marker so that turning the profiler off can put it back.
 */
public class BinderBase extends GL20Interceptor implements GL30 {
    public final GL30 marker;

    public BinderBase(ResourceBinder2 binder, GL30 marker) {
        super(binder, marker);
        this.marker = marker;
    }
}
