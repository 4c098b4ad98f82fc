package app.core;

public final class PendingRequest extends SessionTimer2 {
    public final short startIndex;
    public boolean deferredStart;
    public boolean ready;
    public final BasePanel request;
    public final BattleUnit host;
    public final ValueSnapshot cache;

    public PendingRequest(BattleUnit host, BasePanel request) {
        // Start is deferred when max health is at or below the health bar's level; startIndex keeps max
        // health cast to short.
        final int threshold = request.screenState.healthBar.level, controlWord = host.getMaxHealth();
        deferredStart = controlWord <= threshold;
        startIndex = (short)controlWord;
        this.request = request;
        this.host = host;
        cache = new ValueSnapshot(host);
        cache.setSource(host);
    }

    @Override public final AppHelper getHandler() { return AppHelper.serviceDefault; }

    /**
     * Stays inactive until onTimeout sets ready, and while the active request's health bar (not
     * hidden) is still moving to its level.
     */
    @Override public final boolean isActive() {
        if(ready){
            var c = request;
            if(c.active){
                var conf = c.screenState.healthBar;
                if(conf.savedLevel != conf.level && !conf.hidden)
                    return false;
            }
            return cache.isFinished();
        }
        return false;
    }

    @Override public final void onTimeout() {
        var cache = this.cache;
        cache.prepare();

        var c2 = AppState.gameLoop;
        c2.activeScene = cache;

        request.setLevel(startIndex);
        var activeSession = AppState.licenseState;
        // The active window is marked only when it differs from the primary, so the primary is
        // marked once.
        if(activeSession != null) {
            SlotRegistry store = activeSession.getWindow(Flags.ACTIVE), s2 = activeSession.primaryWindow;
            if(store != null && store != s2) {store.markDirty();}
            s2.markDirty();
        }
        ready = true;
        // The deferred refresh runs once, then the flag is cleared.
        if(deferredStart){
            host.refreshModels(); deferredStart = false;
        }
    }
}
