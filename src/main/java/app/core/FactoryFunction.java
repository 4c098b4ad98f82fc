/*
 * Turns a BattleUnit into a new scene or builder object, choosing the class by the kind fixed at
 * construction. Kinds 0 through 28 each pick one class; any other value, including a negative one,
 * yields a ThirdScene. The argument is cast to BattleUnit, so anything else fails with a
 * ClassCastException. andThen and compose defer to the interface defaults, so chained functions
 * behave as with any Function.
 */
package app.core;


import java.util.function.Function;

public final class FactoryFunction implements Function {
    /**
     * Set once in the constructor; each apply call creates a new object of the class this selects.
     */
    public final int kind;

    public FactoryFunction(int i) {
        this.kind = i;
    }

    /**
     * Uses Function's default andThen.
     */
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch builds a new instance around the same unit, so repeated calls never share a
        // result.
        switch (this.kind) {
            case 0:
                BattleUnit battleUnit = (BattleUnit) obj;
                return new BuildStage2(battleUnit);
            case 1:
                return new EffectScene((BattleUnit) obj);
            case 2:
                return new LayoutBuilder((BattleUnit) obj);
            case 3:
                return new FadeScene((BattleUnit) obj);
            case 4:
                return new SpeedTrackBuilder((BattleUnit) obj);
            case 5:
                return new GameStageBuilder((BattleUnit) obj);
            case 6:
                return new SpringScene((BattleUnit) obj);
            case 7:
                return new ChatScene((BattleUnit) obj);
            case 8:
                return new VolcanoScene((BattleUnit) obj);
            case 9:
                return new GameScene((BattleUnit) obj);
            case 10:
                return new StageScene((BattleUnit) obj);
            case 11:
                return new SceneBuilderTwo((BattleUnit) obj);
            case 12:
                return new LoginScene((BattleUnit) obj);
            case 13:
                return new StageSceneThree((BattleUnit) obj);
            case 14:
                return new LevelBuilder4((BattleUnit) obj);
            case 15:
                return new BackgroundScene((BattleUnit) obj);
            case 16:
                return new ScenePresetBuilder2((BattleUnit) obj);
            case 17:
                return new StageOneBuilder5((BattleUnit) obj);
            case 18:
                return new MenuScene((BattleUnit) obj);
            case 19:
                return new Setup((BattleUnit) obj);
            case 20:
                return new ScreenLayoutBuilder((BattleUnit) obj);
            case 21:
                return new LoadingScene((BattleUnit) obj);
            case 22:
                return new WaterLevel((BattleUnit) obj);
            case 23:
                return new LevelSetupState((BattleUnit) obj);
            case 24:
                return new OverlayScene((BattleUnit) obj);
            case 25:
                return new SkyPlanBuilderA((BattleUnit) obj);
            case 26:
                return new ScreenTransitionB((BattleUnit) obj);
            case 27:
                return new CreditsScene((BattleUnit) obj);
            case 28:
                return new TitleScene((BattleUnit) obj);
            // Out-of-range kinds fall here instead of failing, so a bad kind silently produces a
            // ThirdScene.
            default:
                return new ThirdScene((BattleUnit) obj);
        }
    }

    /**
     * Uses Function's default compose.
     */
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
