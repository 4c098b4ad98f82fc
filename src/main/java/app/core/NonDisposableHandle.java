/*
 * Shared no-op handle: dispose does nothing, onError reports the error as not handled, and
 * getParent returns no parent.
 */
package app.core;


public final class NonDisposableHandle
implements Disposable,
ErrorAwareParent {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public boolean onError(Throwable cause) {
        return false;
    }

    @Override
    public CancellableJob getParent() {
        return null;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
