package app.core;


import java.util.function.Function;

/**
 * Function that builds the scene or stage builder selected by kind from a GameContext argument.
 */
public final class ComponentFactory2 implements Function {
    public final int kind;

    public ComponentFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Function andThen(Function after) {
        int kind = this.kind;
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object o) {
        // Kinds 0 to 28 map to fixed classes; any other value, negatives included, builds a
        // SceneBuilder2. An argument that is not a GameContext fails with ClassCastException, and
        // a null one reaches the constructor as null.
        switch (this.kind) {
            case 0:
                return new LeadStageBuilder((GameContext) o);
            case 1:
                return new StageBuilderB((GameContext) o);
            case 2:
                return new BossStageLayout((GameContext) o);
            case 3:
                return new SideStageBuilder((GameContext) o);
            case 4:
                return new ZoneBuilderB((GameContext) o);
            case 5:
                return new StageBuilderTwo2((GameContext) o);
            case 6:
                return new PlainStageBuilder((GameContext) o);
            case 7:
                return new GroundStageBuilder((GameContext) o);
            case 8:
                return new MapStageLayout((GameContext) o);
            case 9:
                return new StageTwoBuilder4((GameContext) o);
            case 10:
                return new MenuStateFactory((GameContext) o);
            case 11:
                return new ForestStage((GameContext) o);
            case 12:
                return new SceneBuilder31((GameContext) o);
            case 13:
                return new SmokeScene((GameContext) o);
            case 14:
                return new FadeEffectBuilder((GameContext) o);
            case 15:
                return new BurstEffect((GameContext) o);
            case 16:
                return new EffectSequenceB((GameContext) o);
            case 17:
                return new BasicFieldBuilder((GameContext) o);
            case 18:
                return new ZoneOneBuilder((GameContext) o);
            case 19:
                return new SoundPresetBuilder((GameContext) o);
            case 20:
                return new StageBuilderOne((GameContext) o);
            case 21:
                return new EffectsLayout((GameContext) o);
            case 22:
                return new StageOneScene((GameContext) o);
            case 23:
                return new EffectBuilder9((GameContext) o);
            case 24:
                return new ExtraStageBuilder((GameContext) o);
            case 25:
                return new SceneBuilder32((GameContext) o);
            case 26:
                return new SceneBuilder7((GameContext) o);
            case 27:
                return new DesertSceneBuilder((GameContext) o);
            case 28:
                return new OpeningStage((GameContext) o);
            default:
                return new SceneBuilder2((GameContext) o);
        }
    }

    @Override
    public final Function compose(Function before) {
        int kind = this.kind;
        return Function.super.compose(before);
    }
}
