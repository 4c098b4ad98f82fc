/*
 * Handles a level-entry message: readFields loads a level descriptor only when a leading flag byte
 * is 1, prepare copies it into the session and switches the connection to in-game, and apply opens
 * the main HUD and the world view. With no descriptor prepare does nothing and apply marks the
 * session offline instead.
 */
package app.core;

public final class LevelEnterState extends AbstractPanel2 {
	public UnitData pendingLevel;

	@Override
	public void readFields() {
        if (readUnsignedByte() == 1) {
            this.pendingLevel = readDescriptor(true);
        }
	}

	@Override
	public void prepare() {
		if (this.pendingLevel != null) {
			((ClientConnection2) connection).state = ConnectionPhase.IN_GAME;
			GameSession session = getSession();
            UnitData levelInfo = this.pendingLevel;
			session.character = levelInfo;
			// playerId is taken from the level only while it is still below 1, so an id already
			// assigned is kept.
			if (session.playerId < 1) {
				session.playerId = levelInfo.level;
			}
            TimeSpan dirtyFlag = levelInfo.owner;
			session.entityManager.primaryKey = dirtyFlag;
			session.onLoggedIn();
			ClientSettings.loadProfile(levelInfo.dataName);
		}
	}

	@Override
	public void apply() {
		if (this.pendingLevel != null) {
            GameSession session = (GameSession) getSession();
            App app = session.session;
            Widget hud = app.hud;
            if (hud == null) {
                if (hud != null) {
                    hud.setShown(!hud.shown);
                } else {
                    app.hud = new MainHud(app);
                    app.addWidget(app.hud);
                    app.hud.show();
                }
                session.session.setActive(false);
            }
            AppState.gameLoop.startWorldView();
		} else {
			getSession().offline = true;
		}
	}

	static {
		LoggerFactory.getLogger(LevelEnterState.class);
	}
}
