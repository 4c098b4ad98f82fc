package app.core;

public final class SessionTask2 extends Message2 {
    public boolean isActive;
    public TimeSpan sessionKey;
    public String sessionToken;

    @Override // app.core.Message2
    public void readFields() {
        boolean active;
        // Only mode 1 is active; otherwise sessionKey and sessionToken keep their earlier values.
        int mode = getMode();
        if (mode != 1) {
            active = false;
        } else {
            active = true;
        }
        this.isActive = active;
        if (active) {
            this.sessionKey = readChannel();
            this.sessionToken = readTimeSpan();
        }
    }

    @Override // app.core.Message2
    public void apply() {
        if (this.isActive) {
            // A missing appearance is skipped; the widget release and stopSession still run.
            KeyedCollection keyedCollection = getSession().renderer;
            AppearanceSource appearance = (AppearanceSource) keyedCollection.map.get(this.sessionKey);
            if (appearance != null) {
                appearance.pending = null;
                appearance.settings.label = this.sessionToken;
            }
            // getSession() must be a GameSession here, or the cast throws ClassCastException.
            GameSession gameEventHandler = (GameSession) getSession();
            App app = gameEventHandler.session;
            Widget widget = app.activeWidget;
            if (widget != null) {
                widget.release();
            }
            app.activeWidget = null;
            gameEventHandler.session.stopSession(gameEventHandler);
            return;
        }
        // Inactive tasks only post a notice.
        getSession().notifyGame(Strings2.getString(2102));
    }

}
