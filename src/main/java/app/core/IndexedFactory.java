/*
 * Creates one new object per apply call from a BattleUnit, with the class picked by the index
 * fixed at construction. Indexes 0 to 28 each map to their own class, and any other index,
 * negatives included, yields SimpleSceneBuilder. Every branch casts the input to BattleUnit, so an
 * argument of another type throws ClassCastException, while null passes the cast and reaches the
 * chosen constructor. Nothing is cached, and the raw Function type leaves results typed as Object.
 */
package app.core;


import java.util.function.Function;

public final class IndexedFactory implements Function {
    /**
     * Set once and never checked against the case range; it selects the branch for every apply.
     */
    public final int index;

    public IndexedFactory(int index) {
        super();
        this.index = index;
    }

    /**
     * Uses Function's default composition.
     */
    public final Function andThen(Function function) {
        // andThen runs apply first, then hands its result to the given function.
        return Function.super.andThen(function);
    }

    /**
     * Function's default compose: the given function runs first and its result becomes the input
     * to apply.
     */
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object o) {
        // For example, index 7 always yields an ImpactEffect, while 29 or -1 fall to the default
        // branch.
        switch (index) {
            case 0:
                return new LevelTwoBuilder((BattleUnit) o);
            case 1:
                return new FadeEffect((BattleUnit) o);
            case 2:
                return new MapBuilderOne((BattleUnit) o);
            case 3:
                return new EffectSequence((BattleUnit) o);
            case 4:
                return new PopupHideAnimation((BattleUnit) o);
            case 5:
                return new UnitAnimation5((BattleUnit) o);
            case 6:
                return new DefaultSoundPreset((BattleUnit) o);
            case 7:
                return new ImpactEffect((BattleUnit) o);
            case 8:
                return new UnitAnimation8((BattleUnit) o);
            case 9:
                return new LevelOneBuilder5((BattleUnit) o);
            case 10:
                return new MenuClipBuilder((BattleUnit) o);
            case 11:
                return new ScaleLayoutBuilder((BattleUnit) o);
            case 12:
                return new SequenceBuilder((BattleUnit) o);
            case 13:
                return new BuildStage6((BattleUnit) o);
            case 14:
                return new UnitAnimation14((BattleUnit) o);
            case 15:
                return new SecondLevelScreen((BattleUnit) o);
            case 16:
                return new StageLayoutBuilder2((BattleUnit) o);
            case 17:
                return new TitleScene((BattleUnit) o);
            case 18:
                return new LevelOneBuilder3((BattleUnit) o);
            case 19:
                return new WaveSkill((BattleUnit) o);
            case 20:
                return new BonusStageLayout((BattleUnit) o);
            case 21:
                return new IntroScene3((BattleUnit) o);
            case 22:
                return new FinalStage2((BattleUnit) o);
            case 23:
                return new UnitAnimation23((BattleUnit) o);
            case 24:
                return new ParticleEffectBuilder((BattleUnit) o);
            case 25:
                return new UnitAnimation25((BattleUnit) o);
            case 26:
                return new ThemeEffect((BattleUnit) o);
            case 27:
                return new OutroScene3((BattleUnit) o);
            case 28:
                return new GrassLayoutBuilder((BattleUnit) o);
            default:
                return new SimpleSceneBuilder((BattleUnit) o);
        }
    }
}
