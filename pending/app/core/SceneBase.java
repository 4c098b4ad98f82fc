package app.core;

/**
 * A spawn animation: a Scene that plays when a unit enters the field, on the field's effect list.
 */
public abstract class SceneBase extends Scene {
    public SceneBase(BattleUnit owner) {
        super(owner);
    }

    /** The effect list the spawn timeline runs on. */
    public TimedEffectList getRenderSettings() {
        SceneContext context = this.context;
        return context == null ? null : context.timeline;
    }
}
