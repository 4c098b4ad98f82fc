package app.core;

public final class ResetOverride extends ResettableState3 {
    @Override
    public final void release() {
        // Only delegates, so release behaves exactly as in ResettableState3.
        super.release();
    }
}
