package app.core;

/**
 * A scene that reveals a unit in a new look: kind 11 of ChannelFilterStep rebuilds the unit at
 * targetVariant and plays the rise, star effect and cues on the scene's field (host).
 */
public class RevealScene extends Scene {
    public BattleUnit unit;
    public final CardType targetVariant;
    public final SceneContext host;

    public RevealScene(BattleUnit unit, CardType targetVariant) {
        super(unit);
        this.unit = unit;
        this.targetVariant = targetVariant;
        this.host = this.context;
    }

    public void setUnit(BattleUnit unit) {
        this.unit = unit;
        setSource(unit);
    }

    /** A step that plays the named particle effect. */
    public ListenerFactory createEffect(String name) {
        return loadCustomEffect(name);
    }

}
