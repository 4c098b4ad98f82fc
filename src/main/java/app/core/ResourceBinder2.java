package app.core;

public final class ResourceBinder2 {

    public final GLStateCounters handler;
    public final Marker54 target;
    public final AppHelper settings;
    public boolean applied = false;

    public ResourceBinder2(Marker54 target) {
        this.target = target;
        ScreenInfo screen = (ScreenInfo) target;
        NativeRenderer nativeRenderer = screen.nativeRenderer;
        // A native renderer gets a GL20Interceptor wrapper; otherwise a LoggingRenderer wraps the
        // screen's state counters.
        if (nativeRenderer != null) {
            this.handler = new GL20Interceptor(this, nativeRenderer);
        } else {
            this.handler = new LoggingRenderer(this, screen.stateCounters);
        }
        this.settings = ConstantHolder.defaultInstance;
    }

    // Installs the handler as the active renderer; runs only once.
    public final void apply() {
        // Repeat calls return at once, so the registry is written only on the first call.
        if (this.applied) {
            return;
        }
        var handler = this.handler;
        var target = this.target;

        if (handler instanceof EventSink eventSink) {
            target.getClass();
        }

        if (handler instanceof GL30 markerInterface2) {
            target.getClass();
        }

        if (handler instanceof NativeRenderer nativeRenderer) {
            var screen = (ScreenInfo) target;
            screen.nativeRenderer = nativeRenderer;

            if (nativeRenderer != null) {
                screen.stateCounters = nativeRenderer;
                ServiceRegistry2.primaryTheme = nativeRenderer;
                ServiceRegistry2.secondaryTheme = nativeRenderer;
                ServiceRegistry2.coreService = nativeRenderer;
            }
        }
        var screen = (ScreenInfo) target;
        screen.stateCounters = handler;
        if (screen.nativeRenderer == null) {
            ServiceRegistry2.primaryTheme = handler;
            ServiceRegistry2.secondaryTheme = handler;
        }

        target.getClass();
        var screen2 = (ScreenInfo) target;
        // These final writes decide the registry: coreService gets the screen's native
        // renderer, possibly null, and both others get the handler just stored.
        ServiceRegistry2.coreService = screen2.nativeRenderer;
        ServiceRegistry2.primaryTheme = screen2.stateCounters;
        ServiceRegistry2.secondaryTheme = screen2.stateCounters;
        applied = true;
    }

}
