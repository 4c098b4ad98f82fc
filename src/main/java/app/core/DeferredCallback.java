/*
 * Carries the arguments for one deferred license-state alert. When run, it sends the alert and
 * then posts an optional follow-up runnable to ServiceRegistry2.soundPool. Both switch branches do
 * identical work, so the value of kind does not change the behavior.
 */
package app.core;

// Applies a change through the license state, then posts the optional follow-up runnable.
public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Packet3 span;
    public final Runnable address;
    public final short code;
    public final Job2 doc;
    public final PokemonInstance time2;

    public DeferredCallback(PokemonInstance time2, short code, Job2 doc, Packet3 span, Runnable address, int kind) {
        this.kind = kind;
        this.time2 = time2;
        this.code = code;
        this.doc = doc;
        this.span = span;
        this.address = address;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Runnable address = this.address;
        short code = this.code;
        Packet3 span = this.span;
        // Job2 and PokemonInstance are read through their MemoizedCache type. Each cache field is
        // cast to TimeSpan, so both must hold a TimeSpan by the time run executes, or the cast
        // throws.
        MemoizedCache doc = this.doc;
        MemoizedCache time2 = this.time2;
        switch (kind) {
            case 0 -> {
                // span.owner is read when run executes, not when the callback is built.
                AppState.licenseState.sendAlert((TimeSpan) time2.cache, code, (TimeSpan) doc.cache, span.owner);
                // Posted only after sendAlert returns, so the follow-up sees the applied state.
                if (address != null) ServiceRegistry2.soundPool.post(address);
            }
            default -> {
                AppState.licenseState.sendAlert((TimeSpan) time2.cache, code, (TimeSpan) doc.cache, span.owner);
                if (address != null) ServiceRegistry2.soundPool.post(address);
            }
        }
    }
}
