/*
 * Maps a BattleUnit to a new object of a class picked by a fixed index. apply casts its argument
 * to BattleUnit and constructs one of 29 classes for indexes 0 to 28, and any other index falls
 * through to ResultScreen2. andThen and compose defer to Function's default methods, so every
 * composed function still reaches apply with the same index.
 */
package app.core;


import java.util.function.Function;

/**
 * This is a raw Function: input and result are both Object, so callers must cast what apply
 * returns.
 */
public final class FunctionIndex implements Function
{
    /**
     * The index is set once in the constructor and selects the branch that apply takes on every
     * call.
     */
    public final int index;
    
    public FunctionIndex(final int index) {
        super();
        this.index = index;
    }
    
    /**
     * Composition uses Function's default implementation; apply is still the first step.
     */
    public final Function andThen(final Function function) {
        final int index = this.index;
        return Function.super.andThen(function);
    }
    
    @Override
    public final Object apply(final Object o) {
        // An argument that is not a BattleUnit fails the cast with ClassCastException before any
        // object is built. A null passes the cast and reaches the constructor unchanged.
        switch (this.index) {
            // The default label is written first, but the switch still matches every case label
            // before falling back to it. It only catches indexes outside 0 to 28, so for example
            // 29 or -1 both build a ResultScreen2.
            default: {
                return new ResultScreen2((BattleUnit)o);
            }
            case 28: {
                return new StageBuilderD((BattleUnit)o);
            }
            case 27: {
                return new SceneBuilder30((BattleUnit)o);
            }
            case 26: {
                return new LayoutBuilderB((BattleUnit)o);
            }
            case 25: {
                return new ImpactScene((BattleUnit)o);
            }
            case 24: {
                return new AttackScene((BattleUnit)o);
            }
            case 23: {
                return new StageOneLayout((BattleUnit)o);
            }
            case 22: {
                return new SceneIntro((BattleUnit)o);
            }
            case 21: {
                return new SparkEffect2((BattleUnit)o);
            }
            case 20: {
                return new ExplosionEffect2((BattleUnit)o);
            }
            case 19: {
                return new WorldBuilder((BattleUnit)o);
            }
            case 18: {
                return new LevelBuilder8((BattleUnit)o);
            }
            case 17: {
                return new StageThreeScene2((BattleUnit)o);
            }
            case 16: {
                return new EffectPresetA((BattleUnit)o);
            }
            case 15: {
                return new LayoutBuilder3((BattleUnit)o);
            }
            case 14: {
                return new AnimationBuilder2((BattleUnit)o);
            }
            case 13: {
                return new HudAnimationSet((BattleUnit)o);
            }
            case 12: {
                return new Level2Scene((BattleUnit)o);
            }
            case 11: {
                return new TextureBuilder((BattleUnit)o);
            }
            case 10: {
                return new SkillScene((BattleUnit)o);
            }
            case 9: {
                return new BuffTemplate((BattleUnit)o);
            }
            case 8: {
                return new LevelTwoScene((BattleUnit)o);
            }
            case 7: {
                return new StageThreeScene((BattleUnit)o);
            }
            case 6: {
                return new DesertScene((BattleUnit)o);
            }
            case 5: {
                return new SceneBuild((BattleUnit)o);
            }
            case 4: {
                return new LayoutPresetC((BattleUnit)o);
            }
            case 3: {
                return new SceneBuilder((BattleUnit)o);
            }
            case 2: {
                return new StageTwoScene2((BattleUnit)o);
            }
            case 1: {
                return new ScenePresetB2((BattleUnit)o);
            }
            case 0: {
                return new ScenePresetB((BattleUnit)o);
            }
        }
    }
    
    /**
     * Composition uses Function's default implementation; the given function runs before apply.
     */
    public final Function compose(final Function function) {
        final int index = this.index;
        return Function.super.compose(function);
    }
}
