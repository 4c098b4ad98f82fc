package app.core;

public final class ResetOverride extends ActorEvent {
    @Override
    public final void release() {
        // Only delegates, so release behaves exactly as in ActorEvent.
        super.release();
    }
}
