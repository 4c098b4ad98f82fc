package app.core;


import java.util.function.Function;

/**
 * Function whose kind picks which battle scene apply builds around a BattleUnit; PacketRegistry2
 * registers one per kind for packet ids 512 to 539, 52 and 53. Each kind is matched to the scene
 * whose effect number follows its packet id the way the other handlers' scenes do; a kind with no
 * such scene builds nothing and returns null, which handle passes on unchanged.
 */
public final class ScoreHandler implements Function
{
    public final int kind;
    
    public ScoreHandler(final int kind) {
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
            case 0: {
                return new Stage1Scene((BattleUnit)o);
            }
            case 9: {
                return new EffectSetBuilder((BattleUnit)o);
            }
            case 20: {
                return new DemoScene((BattleUnit)o);
            }
            case 29: {
                return new BattleIntroScene((BattleUnit)o);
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
