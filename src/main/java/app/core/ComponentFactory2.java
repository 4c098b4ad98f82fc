/*
 * Maps a fixed integer kind to one of twenty-nine builder classes or a fallback, and constructs a
 * fresh builder from the argument on every apply call. It implements the raw Function type, so
 * callers get Object back and must cast to the builder they expect.
 */
package app.core;


import java.util.function.Function;

/**
 * Function that builds the scene or stage builder selected by kind from a BattleUnit argument.
 */
public final class ComponentFactory2 implements Function {
    /**
     * Set once in the constructor and never changed; it alone decides which class apply builds.
     */
    public final int kind;

    public ComponentFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Function andThen(Function after) {
        // The local copy of kind is unused. Composition goes to the Function default, so the
        // composed function still calls apply on this factory with the same kind.
        int kind = this.kind;
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object o) {
        // Kinds 0 to 28 map to fixed classes; any other value, negatives included, builds a
        // SceneBuilder2. An argument that is not a BattleUnit fails with ClassCastException, and
        // a null one reaches the constructor as null.
        switch (this.kind) {
            case 0:
                // Every case casts the same raw argument, so all kinds share one requirement on
                // what apply receives.
                return new LeadStageBuilder((BattleUnit) o);
            case 1:
                return new StageBuilderB((BattleUnit) o);
            case 2:
                return new BossStageLayout((BattleUnit) o);
            case 3:
                return new SideStageBuilder((BattleUnit) o);
            case 4:
                return new ZoneBuilderB((BattleUnit) o);
            case 5:
                return new StageBuilderTwo2((BattleUnit) o);
            case 6:
                return new PlainStageBuilder((BattleUnit) o);
            case 7:
                return new GroundStageBuilder((BattleUnit) o);
            case 8:
                return new MapStageLayout((BattleUnit) o);
            case 9:
                return new StageTwoBuilder4((BattleUnit) o);
            case 10:
                return new MenuStateFactory((BattleUnit) o);
            case 11:
                return new ForestStage((BattleUnit) o);
            case 12:
                return new SceneBuilder31((BattleUnit) o);
            case 13:
                return new SmokeScene((BattleUnit) o);
            case 14:
                return new FadeEffectBuilder((BattleUnit) o);
            case 15:
                return new BurstEffect((BattleUnit) o);
            case 16:
                return new EffectSequenceB((BattleUnit) o);
            case 17:
                return new BasicFieldBuilder((BattleUnit) o);
            case 18:
                return new ZoneOneBuilder((BattleUnit) o);
            case 19:
                return new SoundPresetBuilder((BattleUnit) o);
            case 20:
                return new StageBuilderOne((BattleUnit) o);
            case 21:
                return new EffectsLayout((BattleUnit) o);
            case 22:
                return new StageOneScene((BattleUnit) o);
            case 23:
                return new EffectBuilder9((BattleUnit) o);
            case 24:
                return new ExtraStageBuilder((BattleUnit) o);
            case 25:
                return new SceneBuilder32((BattleUnit) o);
            case 26:
                return new SceneBuilder7((BattleUnit) o);
            case 27:
                return new DesertSceneBuilder((BattleUnit) o);
            case 28:
                return new OpeningStage((BattleUnit) o);
            default:
                return new SceneBuilder2((BattleUnit) o);
        }
    }

    @Override
    public final Function compose(Function before) {
        // As in andThen, the local is unused and the default compose wraps this factory's apply
        // unchanged.
        int kind = this.kind;
        return Function.super.compose(before);
    }
}
