package app.core;

public final class NameChangeResult extends Message2 {
    /** How far up grid dialogs are drawn from their grid row (GridDialog); nothing sets it yet, so it stays 0. */
    public static int scrollOffsetY;

    public boolean isActive;
    public TimeSpan sessionKey;
    public String sessionToken;

    @Override // app.core.Message2
    public void readFields() {
        boolean active;
        // Only mode 1 is active; otherwise sessionKey and sessionToken keep their earlier values.
        int mode = readByte();
        if (mode != 1) {
            active = false;
        } else {
            active = true;
        }
        this.isActive = active;
        if (active) {
            this.sessionKey = readTimeSpan();
            this.sessionToken = readString();
        }
    }

    @Override // app.core.Message2
    public void apply() {
        if (this.isActive) {
            // A missing appearance is skipped; the widget release and removeFrom still run.
            KeyedCollection keyedCollection = getSession().renderer;
            AppearanceSource appearance = (AppearanceSource) keyedCollection.appearances.get(this.sessionKey);
            if (appearance != null) {
                appearance.rowTask = null;
                appearance.data.dataName = this.sessionToken;
            }
            // getSession() must be a GameSession here, or the cast throws ClassCastException.
            GameSession gameEventHandler = (GameSession) getSession();
            App app = gameEventHandler.session;
            Widget widget = app.widget;
            if (widget != null) {
                widget.release();
            }
            app.widget = null;
            gameEventHandler.session.removeFrom(gameEventHandler);
            return;
        }
        // Inactive tasks only post a notice.
        getSession().notifyGame(Strings2.get(2102));
    }

}
