package app.core;

public final class SettingsEntry extends Message2 {
    public byte stateCode;
    public boolean flag;

    @Override
    public final void readFields() {
        this.stateCode = queryResolver.get();
        this.flag = queryResolver.get() == 1;
    }

    @Override
    public final void apply() {
        GameSession session = this.getSession();
        byte stateCode = this.stateCode;
        boolean flag = this.flag;
        session.retryCount = stateCode;
        if (flag) {
            BaseAnimationFrames ent = session.entityManager.findEntity();
            if (ent != null) {
                ent.active = flag;
            }
        }
    }
}
