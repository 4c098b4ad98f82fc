/*
 * A Function that turns a BattleUnit into one of thirty builder objects, chosen by the kind fixed
 * at construction. Kinds 0 to 28 each map to their own class, and any other kind, including
 * negatives, yields SceneBuilderE. Each apply call creates a new object for the given unit.
 * andThen and compose only delegate to the interface's default versions.
 */
package app.core;


import java.util.function.Function;

public final class FactoryFunction5 implements Function {
    /**
     * Selects the class apply builds, and stays the same for the instance's lifetime.
     */
    public final int kind;

    public FactoryFunction5(int kind) {
        this.kind = kind;
    }

    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object o) {
        // Any input that is not a BattleUnit fails here with ClassCastException, whatever the
        // kind.
        BattleUnit context = (BattleUnit) o;
        switch (kind) {
            case 0:
                return new StageBuilder8(context);
            case 1:
                return new StageOneBuilder(context);
            case 2:
                return new PatternTwoBuilder(context);
            case 3:
                return new ArenaSceneBuilder(context);
            case 4:
                return new BoardLevelTwo(context);
            case 5:
                return new StageTwoBuilder2(context);
            case 6:
                return new StageOneBuilder3(context);
            case 7:
                return new SceneLayoutBuilder2(context);
            case 8:
                return new SceneBuilderA(context);
            case 9:
                return new LevelFourScene(context);
            case 10:
                return new SceneBuilder29(context);
            case 11:
                return new StageBuilderC(context);
            case 12:
                return new SceneBuilderB(context);
            case 13:
                return new BattleStageScreen(context);
            case 14:
                return new SceneBuilder11(context);
            case 15:
                return new PopupShowAnimation(context);
            case 16:
                return new SceneLayoutA(context);
            case 17:
                return new SequenceFactoryB(context);
            case 18:
                return new StageOneBuilder4(context);
            case 19:
                return new DefaultToneProgram(context);
            case 20:
                return new BuildStage3(context);
            case 21:
                return new TitleSceneBuilder(context);
            case 22:
                return new StageBuilderC2(context);
            case 23:
                return new MeadowLevelBuilder(context);
            case 24:
                return new TrackScene(context);
            case 25:
                return new LevelBuilder(context);
            case 26:
                return new SceneBuilderC(context);
            case 27:
                return new BuildStage7(context);
            case 28:
                return new SceneBuilderD(context);
            // Reached for kinds above 28 and below 0: kind 29 and kind -1 both build
            // SceneBuilderE.
            default:
                return new SceneBuilderE(context);
        }
    }

    public final Function compose(Function before) {
        return Function.super.compose(before);
    }
}
