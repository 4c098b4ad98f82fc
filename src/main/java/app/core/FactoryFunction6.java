/*
 * Turns an integer kind, fixed at construction, into a factory from BattleUnit to scene and effect
 * objects. Each call to apply casts its argument to BattleUnit and constructs a new object of the
 * type that kind selects, so a single class can serve as many different Function instances. Kinds
 * 0 to 28 each map to their own type, and every other kind maps to FallbackStage. The object keeps
 * no state beyond kind, so repeated calls build independent objects. andThen and compose only
 * forward to the Function defaults.
 */
package app.core;


import java.util.function.Function;

public final class FactoryFunction6 implements Function {
    /**
     * Read on every apply call and never changed after construction, so one instance always builds
     * the same type.
     */
    public final int kind;

    public FactoryFunction6(int kind) {
        this.kind = kind;
    }

    /**
     * andThen and compose use Function's default implementations.
     */
    @Override
    public final Function andThen(final Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(final Object input) {
        // Although default is written first, it only catches kinds outside 0 to 28; kind 29 or -1,
        // for example, yields a FallbackStage. A non-BattleUnit input throws ClassCastException at
        // the cast. A null input passes the cast and is handed to the constructor.
        switch (this.kind) {
            default: {
                return new FallbackStage((BattleUnit)input);
            }
            case 28: {
                return new MenuLayout((BattleUnit)input);
            }
            case 27: {
                return new FrameBuilder((BattleUnit)input);
            }
            case 26: {
                return new DesertStage((BattleUnit)input);
            }
            case 25: {
                return new OverlayLayout((BattleUnit)input);
            }
            case 24: {
                return new GraveyardSpawnPlan((BattleUnit)input);
            }
            case 23: {
                return new StageRoutine((BattleUnit)input);
            }
            case 22: {
                return new TutorialStageState((BattleUnit)input);
            }
            case 21: {
                return new SceneAnimation((BattleUnit)input);
            }
            case 20: {
                return new BattleScene2((BattleUnit)input);
            }
            case 19: {
                return new ScriptedStage((BattleUnit)input);
            }
            case 18: {
                return new MapScene2((BattleUnit)input);
            }
            case 17: {
                return new StageTwoLayout((BattleUnit)input);
            }
            case 16: {
                return new TrailEffectSetBuilder((BattleUnit)input);
            }
            case 15: {
                return new StageSequence((BattleUnit)input);
            }
            case 14: {
                return new ForestScene((BattleUnit)input);
            }
            case 13: {
                return new WaveSceneBuilder((BattleUnit)input);
            }
            case 12: {
                return new HudScene((BattleUnit)input);
            }
            case 11: {
                return new SparkEffectBuilder((BattleUnit)input);
            }
            case 10: {
                return new WinterScene((BattleUnit)input);
            }
            case 9: {
                return new EffectBuilder4((BattleUnit)input);
            }
            case 8: {
                return new LightningSpell((BattleUnit)input);
            }
            case 7: {
                return new BuildStage4((BattleUnit)input);
            }
            case 6: {
                return new LevelTwoBuilder2((BattleUnit)input);
            }
            case 5: {
                return new OutroTimeline((BattleUnit)input);
            }
            case 4: {
                return new ZoneSceneBuilder((BattleUnit)input);
            }
            case 3: {
                return new SkyPlanBuilderB((BattleUnit)input);
            }
            case 2: {
                return new DefaultBuildPlan((BattleUnit)input);
            }
            case 1: {
                return new SceneLayoutBuilder((BattleUnit)input);
            }
            case 0: {
                return new TitleSceneState((BattleUnit)input);
            }
        }
    }

    @Override
    public final Function compose(final Function function) {
        return Function.super.compose(function);
    }
}
