/*
 * Acts as a raw java.util.Function, so apply takes and returns Object and callers must cast the
 * result. Each call builds a new object from the given BattleUnit, and nothing is cached between
 * calls.
 */
package app.core;

import java.util.function.Function;

/**
 * Maps a BattleUnit to a new object whose type depends only on the selector fixed at
 * construction. Selectors 0 to 28 each pick a distinct type. Any other value, including negatives
 * and 29 or more, yields SceneVariantD.
 */
public final class ObjectFactory5 implements Function {
    /**
     * The selector is final, so one factory instance always builds the same type.
     */
    public final int selector;

    /**
     * No range check is done here. An out-of-range selector is accepted and handled by apply's
     * default branch.
     */
    public ObjectFactory5(int selector) {
        this.selector = selector;
    }

    @Override
    public Object apply(Object source) {
        // Every branch casts source to BattleUnit, so any other argument throws
        // ClassCastException whatever the selector is.
        switch (selector) {
            case 0:
                return new LevelScene5(((BattleUnit) source));
            case 1:
                return new SceneVariantA(((BattleUnit) source));
            case 2:
                return new SparkScene(((BattleUnit) source));
            case 3:
                return new ForestSceneBuilder2(((BattleUnit) source));
            case 4:
                return new SceneLayoutB(((BattleUnit) source));
            case 5:
                return new ShockwaveEffect(((BattleUnit) source));
            case 6:
                return new SceneBuilderB4(((BattleUnit) source));
            case 7:
                return new WaveLevelBuilder(((BattleUnit) source));
            case 8:
                return new StageBuilderD2(((BattleUnit) source));
            case 9:
                return new StageBuilder4(((BattleUnit) source));
            case 10:
                return new StageBuilder7(((BattleUnit) source));
            case 11:
                return new ScenarioThree(((BattleUnit) source));
            case 12:
                return new SecondStageScene(((BattleUnit) source));
            case 13:
                return new SceneBuilder3(((BattleUnit) source));
            case 14:
                return new SparkEffect3(((BattleUnit) source));
            case 15:
                return new MenuScreen(((BattleUnit) source));
            case 16:
                return new SkillAnimation(((BattleUnit) source));
            case 17:
                return new DefaultAnimationBuilder(((BattleUnit) source));
            case 18:
                return new TownScene(((BattleUnit) source));
            case 19:
                return new GrassLevelBuilder(((BattleUnit) source));
            case 20:
                return new Level1Scene(((BattleUnit) source));
            case 21:
                return new LevelScene6(((BattleUnit) source));
            case 22:
                return new SceneVariantB(((BattleUnit) source));
            case 23:
                return new SequenceEffect(((BattleUnit) source));
            case 24:
                return new BurstEffectA(((BattleUnit) source));
            case 25:
                return new SceneLayoutC(((BattleUnit) source));
            case 26:
                return new SceneBuilder20(((BattleUnit) source));
            case 27:
                return new SceneVariantC(((BattleUnit) source));
            case 28:
                return new SmokeEffectBuilder(((BattleUnit) source));
            default:
                return new SceneVariantD(((BattleUnit) source));
        }
    }
}
