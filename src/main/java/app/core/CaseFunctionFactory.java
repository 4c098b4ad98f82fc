/*
 * Maps a fixed index, chosen at construction, to one of 30 scene or builder constructors, each
 * given the BattleUnit passed to apply(). The index never changes after construction, so an
 * instance always builds the same type. andThen and compose defer to the Function defaults, so
 * composed functions still call this apply().
 */
package app.core;


import java.util.function.Function;

// Builds the object selected by caseIndex from the given unit.
public final class CaseFunctionFactory implements Function {
    /** Selects which object apply() creates. */
    public final int caseIndex;

    /**
     * Any int is accepted; values outside 0 to 28, including negatives, fall through to the
     * default case in apply().
     */
    public CaseFunctionFactory(int ordinal) { this.caseIndex = ordinal; }

    public final Function andThen(Function after) {
        int _pc = caseIndex;
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object rawContext) {
        // The cast throws ClassCastException if the argument is not a BattleUnit; a null argument
        // passes the cast and goes to the constructor as is.
        BattleUnit context = (BattleUnit) rawContext;
        // Each call creates a new object and nothing is cached. For example, caseIndex 4 yields a
        // new MapBuilderTwo.
        switch (caseIndex) {
            case 0:  return new ChartBuilder(context);
            case 1:  return new DrumChainPreset(context);
            case 2:  return new EffectScene3(context);
            case 3:  return new EffectBuilder11(context);
            case 4:  return new MapBuilderTwo(context);
            case 5:  return new EffectBuilder6(context);
            case 6:  return new ExplosionSceneBuilder(context);
            case 7:  return new FlashEffect3(context);
            case 8:  return new StageTwoBuilder(context);
            case 9:  return new TransientEffect(context);
            case 10: return new EffectsBuilder(context);
            case 11: return new LevelScene(context);
            case 12: return new StageOneScene4(context);
            case 13: return new IntroScene(context);
            case 14: return new WaveSequenceBuilder(context);
            case 15: return new EncounterScene(context);
            case 16: return new ForestLevelBuilder(context);
            case 17: return new BuildStage1(context);
            case 18: return new LevelBuilder11(context);
            case 19: return new PanelBuilder2(context);
            case 20: return new ParticleEffectBuilder2(context);
            case 21: return new LayerBuilderB(context);
            case 22: return new ScaleTweenBuilder(context);
            case 23: return new CampaignScene(context);
            case 24: return new TutorialLevel(context);
            case 25: return new LevelBuilder7(context);
            case 26: return new SequenceFactoryC(context);
            case 27: return new LevelScriptB(context);
            case 28: return new SpawnerPresetsB(context);
            // Reached for any index above 28 or below 0, so an index out of range still yields an
            // object instead of throwing.
            default: return new DefaultEncounterScene(context);
        }
    }

    public final Function compose(Function before) {
        int _pc = caseIndex;
        return Function.super.compose(before);
    }
}
