package app.core;

/**
 * A battle animation whose build returns its own kind; otherwise a Scene.
 */
public abstract class SpellParticles extends Scene {
    /** The sound playing in each of the animation's sound slots, by slot; stopped before a slot is reused. */
    public final ShortValueMap map = new ShortValueMap();

    public SpellParticles(BattleUnit owner) {
        super(owner);
    }

    /** The timeline of the scene context this animation plays in, where its tweens run. */
    public TimedEffectList getRenderSettings() {
        return this.context.renderSettings;
    }
}
