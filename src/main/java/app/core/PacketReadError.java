/*
 * Wraps the exception from a failed packet read together with an int passed to the base holder.
 */
package app.core;

public final class PacketReadError extends ValueHolderBase {
    public final Throwable cause;

    public PacketReadError(Throwable th, int i) {
        super(i);
        GameDataKt.checkNotNullParam(th, "readException");
        this.cause = th;
    }
}
