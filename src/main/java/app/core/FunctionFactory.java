/*
 * Maps an integer kind, fixed at construction, to a scene constructor: apply casts its argument to
 * BattleUnit and returns a new object of the class that kind selects. Kinds 0 to 28 each pick a
 * class, with 26 and 27 both giving LevelScene3, and any other value, negatives included, gives
 * DefaultMoveScene.
 */
package app.core;

import java.util.function.Function;

public final class FunctionFactory
        implements Function {
    /**
     * Final, so a given factory instance builds the same class on every call.
     */
    public final int kind;

    public FunctionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Every branch casts, so an argument that is not a BattleUnit throws ClassCastException
        // whatever the kind, while null passes the cast and reaches the constructor.
        switch (kind) {
            case 0: return new StageBuilderTwo((BattleUnit) obj);
            case 1: return new StrikeScene((BattleUnit) obj);
            case 2: return new StageFourScene((BattleUnit) obj);
            case 3: return new LevelScriptC((BattleUnit) obj);
            case 4: return new AnimationBuilder((BattleUnit) obj);
            case 5: return new GuardScene((BattleUnit) obj);
            case 6: return new SceneBuilder9((BattleUnit) obj);
            case 7: return new StageBuilder2((BattleUnit) obj);
            case 8: return new ChargeScene((BattleUnit) obj);
            case 9: return new ScreenLayout((BattleUnit) obj);
            case 10: return new BlastScene((BattleUnit) obj);
            case 11: return new BattleEffectBuilderA((BattleUnit) obj);
            case 12: return new SparkEffect((BattleUnit) obj);
            case 13: return new PatternSetupBuilder((BattleUnit) obj);
            case 14: return new ArcadeScene((BattleUnit) obj);
            case 15: return new Level3Scene((BattleUnit) obj);
            case 16: return new PatternRecipeThree((BattleUnit) obj);
            case 17: return new SceneBuilder10((BattleUnit) obj);
            case 18: return new PatternRecipeTwo((BattleUnit) obj);
            case 19: return new StageBuilder((BattleUnit) obj);
            case 20: return new LevelBuilderA((BattleUnit) obj);
            case 21: return new TrackPreset((BattleUnit) obj);
            case 22: return new WaveScene((BattleUnit) obj);
            case 23: return new AnimationSequenceA((BattleUnit) obj);
            case 24: return new ProgressDrawableBuilder((BattleUnit) obj);
            case 25: return new LevelOneScene((BattleUnit) obj);
            case 26: return new LevelScene3((BattleUnit) obj);
            case 27: return new LevelScene3((BattleUnit) obj);
            case 28: return new DrawableBuilder((BattleUnit) obj);
            default: return new DefaultMoveScene((BattleUnit) obj);
        }
    }
}
