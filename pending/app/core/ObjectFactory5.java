package app.core;

import java.util.function.Function;

/**
 * Maps a GameContext to a new object whose type depends only on the selector fixed at
 * construction. Selectors 0 to 28 each pick a distinct type. Any other value, including negatives
 * and 29 or more, yields SceneVariantD.
 */
public final class ObjectFactory5 implements Function {
    public final int selector;

    public ObjectFactory5(int selector) {
        this.selector = selector;
    }

    @Override
    public Object apply(Object source) {
        // Every branch casts source to GameContext, so any other argument throws
        // ClassCastException whatever the selector is.
        switch (selector) {
            case 0:
                return new LevelScene5(((GameContext) source));
            case 1:
                return new SceneVariantA(((GameContext) source));
            case 2:
                return new SparkScene(((GameContext) source));
            case 3:
                return new ForestSceneBuilder2(((GameContext) source));
            case 4:
                return new SceneLayoutB(((GameContext) source));
            case 5:
                return new ShockwaveEffect(((GameContext) source));
            case 6:
                return new SceneBuilderB4(((GameContext) source));
            case 7:
                return new WaveLevelBuilder(((GameContext) source));
            case 8:
                return new StageBuilderD2(((GameContext) source));
            case 9:
                return new StageBuilder4(((GameContext) source));
            case 10:
                return new StageBuilder7(((GameContext) source));
            case 11:
                return new ScenarioThree(((GameContext) source));
            case 12:
                return new SecondStageScene(((GameContext) source));
            case 13:
                return new SceneBuilder3(((GameContext) source));
            case 14:
                return new SparkEffect3(((GameContext) source));
            case 15:
                return new MenuScreen(((GameContext) source));
            case 16:
                return new SkillAnimation(((GameContext) source));
            case 17:
                return new DefaultAnimationBuilder(((GameContext) source));
            case 18:
                return new TownScene(((GameContext) source));
            case 19:
                return new GrassLevelBuilder(((GameContext) source));
            case 20:
                return new Level1Scene(((GameContext) source));
            case 21:
                return new LevelScene6(((GameContext) source));
            case 22:
                return new SceneVariantB(((GameContext) source));
            case 23:
                return new SequenceEffect(((GameContext) source));
            case 24:
                return new BurstEffectA(((GameContext) source));
            case 25:
                return new SceneLayoutC(((GameContext) source));
            case 26:
                return new SceneBuilder20(((GameContext) source));
            case 27:
                return new SceneVariantC(((GameContext) source));
            case 28:
                return new SmokeEffectBuilder(((GameContext) source));
            default:
                return new SceneVariantD(((GameContext) source));
        }
    }
}
