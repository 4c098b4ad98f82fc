/*
 * A polled task. The constructor marks the license state busy and requests a TYPE_98 move on the
 * host. update posts one message after the delay and clears the busy flag. isFinished keeps the
 * task open until the renderer has drained its pending requests.
 */
package app.core;

// Waits at least three seconds, then reports the outcome once.
public final class SessionGuard extends TaskBase
{
    public final BaseEntity2 host;
    public final long startMillis;
    public boolean notified;

    public SessionGuard(BaseEntity2 host)
    {
        // The wait is measured from construction, not from the first update.
        this.startMillis = System.currentTimeMillis();
        this.notified = false;
        this.host = host;
        AppState.licenseState.setBusy(true);
        host.listenerSet.tryMove(AnimationType.TYPE_98, false);
    }

    /**
     * Every call to getType throws, so callers must not ask this task for a type.
     */
    @Override
    public final byte getType()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void update()
    {
        // Both guards make the body below run at most once, and not before 3000 ms have passed.
        if (System.currentTimeMillis() - this.startMillis < 3000L) return;
        if (this.notified) return;

        this.notified = true;
        String text;

        // With an active controller the entity moves as TYPE_99 and text 3 is shown. Otherwise
        // its pending move is cleared and text 4 is shown.
        if (AppState.activeController != null)
        {
            this.host.listenerSet.tryMove(AnimationType.TYPE_99, false);
            text = Strings2.format(TextStyle2.DEFAULT, 263, 3);
            AppState.renderer.handleRequest(new NetCommand(text, MaterialType.KIND_MINUS_1, KnownValues.MINUS_ONE, null));
        } else
        {
            this.host.listenerSet.pendingMove = null;
            text = Strings2.format(TextStyle2.DEFAULT, 263, 4);
            AppState.renderer.handleRequest(new NetCommand(text, MaterialType.KIND_MINUS_1, KnownValues.MINUS_ONE, null));
        }

        AppState.licenseState.setBusy(false);
    }

    @Override
    public final boolean isFinished()
    {
        return this.notified && !AppState.renderer.hasPending();
    }

    /**
     * dispose drops any pending move on the host's listener set, whichever branch update took.
     */
    @Override
    public final void dispose()
    {
        this.host.listenerSet.pendingMove = null;
    }
}
