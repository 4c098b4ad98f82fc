package app.core;

import android.content.Context;

/** What a backend factory gets to build a backend: the context, the two clocks and the name. */
public final class BackendCreationContext {

    public final Context context;
    public final Tagged6 wallClock;
    public final Tagged6 monotonicClock;
    public final String backendName;

    public BackendCreationContext(Context context, Tagged6 wallClock, Tagged6 monotonicClock, String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
