/*
 * Request record whose fields are final except cancelled. createdAt holds whole seconds since the
 * Unix epoch, cast to int. The label is stored through WordFilter.encode when mode.isPositive(),
 * and as given otherwise.
 */
package app.core;

public final class RequestContext {

    public final MessageType owner;
    public final TimeSpan mode;
    public final String name;
    public final Language origin;
    public final byte kind;
    public final String label;
    public final int createdAt;
    public boolean cancelled;

    public RequestContext(MessageType owner, TimeSpan mode, String name, Language origin, byte kind, String label) {
        this.createdAt = (int) (System.currentTimeMillis() / 1000L);
        this.cancelled = false;
        this.owner = owner;
        this.mode = mode;
        this.name = name;
        this.origin = origin;
        this.kind = kind;
        if (mode.isPositive()) {
            label = WordFilter.encode(label);
        }

        this.label = label;
    }
}
