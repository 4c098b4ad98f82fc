/*
 * A Function that maps a numeric id, fixed at construction, to a new scene object built for the
 * BattleUnit passed to apply(). apply() switches on factoryId and builds a fresh instance on every
 * call. Several ids share a class: 11–14 and 16 give BattleSceneBuilder, 20–21 give SummerScene,
 * and 0, 23 and 24 give IntroScene. andThen and compose defer to the interface defaults.
 */
package app.core;


import java.util.function.Function;

public final class ViewFactory implements Function {
    /**
     * Because the id never changes, each instance always builds the same scene type.
     */
    public final int factoryId;

    public ViewFactory(int id) {
        this.factoryId = id;
    }

    public final Function andThen(Function function) {
        int id = this.factoryId;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object context) {
        // Every branch casts the argument to BattleUnit, so an argument of any other type throws
        // ClassCastException. For example, id 7 builds a BonusSequenceBuilder with its extra flag
        // set to true.
        switch (this.factoryId) {
            case 0: return new IntroScene((BattleUnit) context);
            case 1: return new SparkScene((BattleUnit) context);
            case 2: return new SceneBuilder29((BattleUnit) context);
            case 3: return new TrackBuilder((BattleUnit) context);
            case 4: return new StageOneScene3((BattleUnit) context);
            case 5: return new SceneBuilderB3((BattleUnit) context);
            case 6: return new MultiStageSceneBuilder((BattleUnit) context);
            case 7: return new BonusSequenceBuilder((BattleUnit) context, true);
            case 8: return new MenuScene4((BattleUnit) context);
            case 9: return new SweepEffect((BattleUnit) context);
            case 10: return new SceneRewindState((BattleUnit) context);
            case 11: return new BattleSceneBuilder((BattleUnit) context);
            case 12: return new BattleSceneBuilder((BattleUnit) context);
            case 13: return new BattleSceneBuilder((BattleUnit) context);
            case 14: return new BattleSceneBuilder((BattleUnit) context);
            case 15: return new SceneBuilderB2((BattleUnit) context);
            case 16: return new BattleSceneBuilder((BattleUnit) context);
            case 17: return new StageLayoutBuilder((BattleUnit) context);
            case 18: return new MistEffect((BattleUnit) context);
            case 19: return new ResultScene3((BattleUnit) context);
            case 20: return new SummerScene((BattleUnit) context);
            case 21: return new SummerScene((BattleUnit) context);
            case 22: return new SequenceBuilder((BattleUnit) context);
            case 23: return new IntroScene((BattleUnit) context);
            case 24: return new IntroScene((BattleUnit) context);
            case 25: return new TutorialScene((BattleUnit) context);
            case 26: return new SceneBuilder18((BattleUnit) context);
            case 27: return new LevelBuilder11((BattleUnit) context);
            case 28: return new ExplosionScene2((BattleUnit) context);
            // Negative ids and any id above 28 end up here.
            default: return new SceneBuilder34((BattleUnit) context);
        }
    }

    public final Function compose(Function function) {
        int id = this.factoryId;
        return Function.super.compose(function);
    }
}
