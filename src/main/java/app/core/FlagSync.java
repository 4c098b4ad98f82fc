package app.core;

public final class FlagSync extends Message2 {
    public boolean wasActive;

    @Override
    public final void readFields() {
        // Any byte other than 1 reads as inactive.
        this.wasActive = this.readByte() == 1;
    }

    @Override
    public final void apply() {
        // Nothing happens without an app context. Otherwise the flag is posted to it, and only
        // when inactive is a standalone guide window or a mail window with items also closed.
        EngineConfig config = ((EngineConfig) this.getSession());
        MainHud context = config.session.hud;
        if (context != null) {
            context.postRunnable(null, this.wasActive);
            if (!this.wasActive) {
                context = config.session.hud;
                BrokerWindow guide = context.guideWindow;
                if (guide != null && guide.standalone) {
                    context.openGuide(null, false, true);
                }
            }
            if (!this.wasActive) {
                context = config.session.hud;
                BattleSetupScreen mail = context.mailWindow;
                if (mail != null && mail.itemsEnabled) {
                    context.toggleMailWindow(null, false, true);
                }
            }
        }
    }
}
