package app.core;


import java.util.function.Function;

/**
 * Function whose kind picks which battle scene apply builds around a BattleUnit; PacketRegistry2
 * registers one per kind for packet ids 134 to 160 and 14 to 16. Each kind is matched to the scene
 * whose effect number follows its packet id the way the other handlers' scenes do; a kind with no
 * such scene builds nothing and returns null, which handle passes on unchanged.
 */
public final class GuildHandler implements Function
{
    public final int kind;
    
    public GuildHandler(final int kind) {
        super();
        this.kind = kind;
    }
    
    /**
     * Composition uses Function's default implementation; apply is still the first step.
     */
    public final Function andThen(final Function function) {
        return Function.super.andThen(function);
    }
    
    /**
     * Each call creates a new scene. A non-BattleUnit argument throws ClassCastException.
     */
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 2: {
                return new ZombieStageThree((BattleUnit)o);
            }
            case 5: {
                return new SceneBuilder4((BattleUnit)o);
            }
            case 6: {
                return new SceneBuilder13((BattleUnit)o);
            }
            case 8: {
                return new StageScene4((BattleUnit)o);
            }
            case 9: {
                return new LevelBuilder2((BattleUnit)o);
            }
            case 10: {
                return new EffectPresetC((BattleUnit)o);
            }
            case 11: {
                return new StageTwoScene((BattleUnit)o);
            }
            case 13: {
                return new SceneBuilder8((BattleUnit)o);
            }
            case 14: {
                return new AmbientPresetBuilder((BattleUnit)o);
            }
            case 15: {
                return new LevelScriptA((BattleUnit)o);
            }
            case 16: {
                return new ForestLevelBuilder2((BattleUnit)o);
            }
            case 17: {
                return new SceneBuilder28((BattleUnit)o);
            }
            case 18: {
                return new ScreenBuilder3((BattleUnit)o);
            }
            case 21: {
                return new Effect317Scene((BattleUnit)o);
            }
            case 22: {
                return new ParticleEffect2((BattleUnit)o);
            }
            case 23: {
                return new SceneTwo((BattleUnit)o);
            }
            case 24: {
                return new ArenaStageBuilder((BattleUnit)o);
            }
            case 26: {
                return new SequenceFactoryA((BattleUnit)o);
            }
            case 27: {
                return new StageLayoutB((BattleUnit)o);
            }
            case 28: {
                return new SceneBuilder12((BattleUnit)o);
            }
            case 29: {
                return new CastleLayout((BattleUnit)o);
            }
            default: {
                return null;
            }
        }
    }
    
    public final Function compose(final Function function) {
        return Function.super.compose(function);
    }
}
