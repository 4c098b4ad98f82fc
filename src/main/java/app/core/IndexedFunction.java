/*
 * Gives one Function class many behaviours: the index fixed at construction selects which builder
 * or scene type apply creates, each wrapping the argument as a BattleUnit. Every call with the
 * same instance therefore yields a new object of the same type. compose and andThen add nothing
 * beyond the interface's default chaining.
 */
package app.core;


import java.util.function.Function;

public final class IndexedFunction implements Function {
    /**
     * Selects the branch in apply; values 0 to 28 pick their own case and any other value,
     * negative ones included, falls to the default.
     */
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object object) {
        switch (index) {
            // The argument is cast to BattleUnit in every branch, so a non-BattleUnit argument
            // throws ClassCastException before any object is built.
            case 0: return new EffectBuilder8((BattleUnit) object);
            case 1: return new ProgramBuilder((BattleUnit) object);
            case 2: return new MapBuilderThree((BattleUnit) object);
            case 3: return new MainScreenBuilder((BattleUnit) object);
            case 4: return new TrailEffectTemplate((BattleUnit) object);
            case 5: return new TrailEffectScene((BattleUnit) object);
            case 6: return new EffectSequenceBuilder((BattleUnit) object);
            case 7: return new SummerScene((BattleUnit) object);
            case 8: return new SceneBuilderC2((BattleUnit) object);
            case 9: return new ZombieStageTwo((BattleUnit) object);
            case 10: return new SceneBuilder14((BattleUnit) object);
            case 11: return new ForestScene2((BattleUnit) object);
            case 12: return new ArenaStateFactory((BattleUnit) object);
            case 13: return new StageBuilder5((BattleUnit) object);
            case 14: return new ArenaScreen((BattleUnit) object);
            case 15: return new ScenePreset((BattleUnit) object);
            case 16: return new LevelFiveScene((BattleUnit) object);
            case 17: return new ZoneScene((BattleUnit) object);
            case 18: return new ZoneTwoBuilder((BattleUnit) object);
            case 19: return new SecondStageBuilder((BattleUnit) object);
            case 20: return new StripeScene((BattleUnit) object);
            case 21: return new TallSceneBuilder((BattleUnit) object);
            case 22: return new FilterPresetOne((BattleUnit) object);
            case 23: return new BattleHudLayout((BattleUnit) object);
            case 24: return new ZombieStageOne((BattleUnit) object);
            case 25: return new BonusEffectScene((BattleUnit) object);
            case 26: return new IntroScene5((BattleUnit) object);
            case 27: return new FirstScene((BattleUnit) object);
            case 28: return new CurveSceneBuilder((BattleUnit) object);
            // Reached by index 29 and by every index outside 0 to 28.
            default: return new ScenePresetBuilder3((BattleUnit) object);
        }
    }

    @Override
    public final Function compose(Function before) {
        // Delegates to the default implementation, which applies before first and then this
        // function.
        return Function.super.compose(before);
    }

    @Override
    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }

}
