package app.core;


import java.util.function.Function;

/**
 * Function whose kind picks which battle scene apply builds around a BattleUnit; PacketRegistry2
 * registers one per kind for packet ids 65 to 74, 7, 1069 to 1094, 3283 and 3397. Each kind is matched to the scene
 * whose effect number follows its packet id the way the other handlers' scenes do; a kind with no
 * such scene builds nothing and returns null, which handle passes on unchanged.
 */
public final class SkillHandler implements Function
{
    public final int kind;
    
    public SkillHandler(final int kind) {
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
                return new SimpleEffectSetBuilder((BattleUnit)o);
            }
            case 3: {
                return new LevelScene2((BattleUnit)o);
            }
            case 4: {
                return new StageBuilderB2((BattleUnit)o);
            }
            case 5: {
                return new SecondScene((BattleUnit)o);
            }
            case 10: {
                return new LobbyScene((BattleUnit)o);
            }
            case 12: {
                return new SceneBuilder24((BattleUnit)o);
            }
            case 20: {
                return new BattleEffectBuilderB((BattleUnit)o);
            }
            case 25: {
                return new Effect166Scene((BattleUnit)o);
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
