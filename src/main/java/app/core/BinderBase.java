package app.core;

/**
 * The profiler's wrapper for a renderer of the next feature level (MarkerInterface2, on top of
 * NativeRenderer): it forwards and counts every call as GL20Interceptor does, and keeps the wrapped
 * renderer as marker so that turning the profiler off can put it back.
 */
public class BinderBase extends GL20Interceptor implements MarkerInterface2 {
    public final MarkerInterface2 marker;

    public BinderBase(ResourceBinder2 binder, MarkerInterface2 marker) {
        super(binder, marker);
        this.marker = marker;
    }
}
