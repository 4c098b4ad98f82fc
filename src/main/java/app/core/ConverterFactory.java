/*
 * Turns an integer kind, chosen at construction, into an object built from a BattleUnit. apply
 * casts its argument and calls one of 30 constructors: kinds 0 to 28 each pick their own type, and
 * any other value picks ZoneOneLayout. andThen and compose delegate to the Function defaults, so
 * instances chain like any other Function.
 */
package app.core;


import java.util.function.Function;

public final class ConverterFactory implements Function {
    /**
     * This value never changes after construction and alone decides which type apply builds.
     */
    public final int kind;

    public ConverterFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The interface default returns a function that runs this apply and then passes its result to
     * function.
     */
    public final Function andThen(Function function) {
        int kind = this.kind;
        return Function.super.andThen(function);
    }

    /**
     * Every branch casts source, so a value that is not a BattleUnit fails with ClassCastException
     * before anything is built.
     */
    @Override
    public final Object apply(Object source) {
        switch(this.kind) {
        case 0:
            return new SceneBuilderZero((BattleUnit) source);
        case 1:
            return new StageBuilderOne3((BattleUnit) source);
        case 2:
            return new LevelBuilderMeadow((BattleUnit) source);
        case 3:
            return new ClipBuilder((BattleUnit) source);
        case 4:
            return new StageBuilder9((BattleUnit) source);
        case 5:
            return new SparkleEffectBuilder((BattleUnit) source);
        case 6:
            return new MoveAction3((BattleUnit) source);
        case 7:
            return new StageSceneOne((BattleUnit) source);
        case 8:
            return new SceneBuilderOne((BattleUnit) source);
        case 9:
            return new ScreenBuilder((BattleUnit) source);
        case 10:
            return new StageBuilderTen((BattleUnit) source);
        case 11:
            return new LevelTwoBuilder5((BattleUnit) source);
        case 12:
            return new SceneBuilder25((BattleUnit) source);
        case 13:
            return new TextStyleBuilder((BattleUnit) source);
        case 14:
            return new SequenceEffectBuilderA((BattleUnit) source);
        case 15:
            return new FireEffect((BattleUnit) source);
        case 16:
            return new LayoutPresetA((BattleUnit) source);
        case 17:
            return new BuildStage5((BattleUnit) source);
        case 18:
            return new ScriptBuilder((BattleUnit) source);
        case 19:
            return new PulseEffect2((BattleUnit) source);
        case 20:
            return new PuffEffectTemplate((BattleUnit) source);
        case 21:
            return new ClipBuilderTwo((BattleUnit) source);
        case 22:
            return new CaveSceneBuilder3((BattleUnit) source);
        case 23:
            return new StageBuilderTwentyThree((BattleUnit) source);
        case 24:
            return new AnimatedVectorBuilder((BattleUnit) source);
        case 25:
            return new EffectBuilder10((BattleUnit) source);
        case 26:
            return new ExplosionEffectBuilder((BattleUnit) source);
        case 27:
            return new LayoutBuilderTwentySeven((BattleUnit) source);
        case 28:
            return new ChartLayoutBuilder((BattleUnit) source);
        // Any kind not matched above, including negative values and values above 28, lands here.
        default:
            return new ZoneOneLayout((BattleUnit) source);
        }
    }

    /**
     * The interface default runs function first and passes its result to this apply.
     */
    public final Function compose(Function function) {
        int kind = this.kind;
        return Function.super.compose(function);
    }
}
