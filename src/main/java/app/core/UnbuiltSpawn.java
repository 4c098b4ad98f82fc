package app.core;

/**
 * A spawn animation whose timeline this build does not have: it plays as one named, empty step on
 * the field and is finished at once, so the unit enters without it (as UnbuiltScene does for
 * battle animations).
 */
public abstract class UnbuiltSpawn extends SceneBase {
    public UnbuiltSpawn(BattleUnit owner) {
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
