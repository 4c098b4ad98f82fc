package app.core;


import java.util.function.Function;

/**
 * Function whose kind picks which battle scene apply builds around a BattleUnit; PacketRegistry2
 * registers kind 1 for packet id 106, matched to the scene whose effect number follows that id the
 * way the other handlers' scenes do. Any other kind builds nothing and returns null.
 */
public final class ValueFactory implements Function
{
    public final int kind;
    
    public ValueFactory(final int kind) {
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
            case 1: {
                return new SpawnerPresetsA((BattleUnit)o);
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
