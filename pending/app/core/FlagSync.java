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
        // when inactive is a standalone guide window or a ready mail window also reopened.
        EngineConfig config = ((EngineConfig) this.getSession());
        AppContext context = config.session.appContext;
        if (context != null) {
            context.postRunnable(null, this.wasActive);
            if (!this.wasActive) {
                context = config.session.appContext;
                LayoutHost guide = context.guideWindow;
                if (guide != null && guide.standalone) {
                    context.openGuide(null, false, true);
                }
            }
            if (!this.wasActive) {
                context = config.session.appContext;
                Host mail = context.mailWindow;
                if (mail != null && mail.ready) {
                    context.openMail(null, false, true);
                }
            }
        }
    }
}
