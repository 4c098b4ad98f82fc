/*
 * Function that builds a scene-like object for a BattleUnit, choosing the class by the numeric
 * type fixed at construction. apply casts its argument to BattleUnit and calls the matching
 * constructor. andThen and compose defer to the interface defaults, so chained functions still go
 * through this switch.
 */
package app.core;

import java.util.function.Function;

public final class ObjectFactory2 implements Function
{
    public final int type;

    public ObjectFactory2(int type) {
        this.type = type;
    }

    public Function andThen(Function function) {
        int type = this.type;
        // The result applies this factory first and then function to its output.
        return Function.super.andThen(function);
    }

    @Override
    public Object apply(Object input) {
        // Some codes share a class: 0 and 2 give ShopScreen2, 5 and 11 give LevelScene4, and 9 and
        // 10 give BattleAnimationSet. Each call constructs a new object.
        switch (type) {
            case 0:
                // An input that is not a BattleUnit fails the cast with ClassCastException before
                // any constructor runs.
                return new ShopScreen2((BattleUnit) input);
            case 1:
                return new EffectBuilder5((BattleUnit) input);
            case 2:
                return new ShopScreen2((BattleUnit) input);
            case 3:
                return new IntroStageState((BattleUnit) input);
            case 4:
                return new BattleScene4((BattleUnit) input);
            case 5:
                return new LevelScene4((BattleUnit) input);
            case 6:
                return new ImpactEffect((BattleUnit) input);
            case 7:
                return new ZoneBuilderC((BattleUnit) input);
            case 8:
                return new BattleScene8((BattleUnit) input);
            case 9:
                return new BattleAnimationSet((BattleUnit) input);
            case 10:
                return new BattleAnimationSet((BattleUnit) input);
            case 11:
                return new LevelScene4((BattleUnit) input);
            case 12:
                return new FireWaterGrassFieldState((BattleUnit) input);
            case 13:
                return new ElementalFieldBuilder17((BattleUnit) input);
            case 14:
                // Only this class takes an extra argument, the constant false.
                return new ScatterSkill((BattleUnit) input, false);
            case 15:
                return new BattleScene15((BattleUnit) input);
            case 16:
                return new BattleScene16((BattleUnit) input);
            case 17:
                return new BattleScene17((BattleUnit) input);
            case 18:
                return new FrostSpell((BattleUnit) input);
            case 19:
                return new LayoutPresetB((BattleUnit) input);
            case 20:
                return new IntroScreen((BattleUnit) input);
            case 21:
                return new BattleScene21((BattleUnit) input);
            case 22:
                return new ThemeEffect((BattleUnit) input);
            case 23:
                return new IntroTimeline((BattleUnit) input);
            case 24:
                return new ChargeScreen((BattleUnit) input);
            case 25:
                return new StatusPanelBuilder((BattleUnit) input);
            case 26:
                return new BattleHudLayout((BattleUnit) input);
            case 27:
                return new ZoneOneLayout((BattleUnit) input);
            case 28:
                return new PatternBuilderB((BattleUnit) input);
            // Any type outside 0 to 28, negative values included, falls here; for example, type 40
            // yields a FilterPresetTwo.
            default:
                return new FilterPresetTwo((BattleUnit) input);
        }
    }

    public Function compose(Function function) {
        int type = this.type;
        // The result applies function first and feeds its output to this factory's apply.
        return Function.super.compose(function);
    }
}
