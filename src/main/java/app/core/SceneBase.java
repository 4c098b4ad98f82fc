package app.core;

/**
 * A spawn animation: a Scene that plays when a unit enters the field, on the field's effect list.
 */
public abstract class SceneBase extends Scene {
    /** Set before begin when the spawn plays at once, without waiting for the field (ModeStarter sets it). */
    public boolean instant;

    public SceneBase(BattleUnit owner) {
        super(owner);
    }

    /** Starts the spawn: builds its timeline, which the build puts on the field. */
    public void begin() {
        this.build();
    }

    /** The effect list the spawn timeline runs on. */
    public TimedEffectList getRenderSettings() {
        SceneContext context = this.context;
        return context == null ? null : context.timeline;
    }
}
