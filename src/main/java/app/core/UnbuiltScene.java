package app.core;

/**
 * A battle animation whose timeline this build does not have: it plays as one named, empty step
 * on the field and is finished at once, so the battle goes on without it.
 */
public abstract class UnbuiltScene extends SpellParticles {
    public UnbuiltScene(BattleUnit owner) {
        super(owner);
    }

    @Override
    public Scene build() {
        if (this.context != null) {
            this.context.perform(getClass().getSimpleName(), 0.0F, this.owner);
        }
        this.finished = true;
        return this;
    }
}
