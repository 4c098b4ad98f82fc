/*
 * Message carrying a state code byte and a flag byte; readFields must run before apply. apply
 * stores the code in session.retryCount and, only when the flag is set, marks the entity manager's
 * primary resource active if one is found.
 */
package app.core;

public final class SettingsEntry extends Message2 {
    public byte stateCode;
    public boolean flag;

    @Override
    public final void readFields() {
        this.stateCode = buffer.get();
        // Only a byte of exactly 1 counts as true.
        this.flag = buffer.get() == 1;
    }

    @Override
    public final void apply() {
        GameSession session = this.getSession();
        byte stateCode = this.stateCode;
        boolean flag = this.flag;
        session.retryCount = stateCode;
        if (flag) {
            BaseAnimationFrames ent = session.entityManager.findPrimaryResource();
            if (ent != null) {
                ent.active = flag;
            }
        }
    }
}
