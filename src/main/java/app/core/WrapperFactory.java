/*
 * Maps a BattleUnit to a new wrapper object whose class depends on the fixed kind. Chaining
 * through andThen or compose falls back to Function's default behaviour around apply.
 */
package app.core;


import java.util.function.Function;

/**
 * {@code Function} that wraps a {@link BattleUnit}; the {@code kind}
 * passed to the constructor selects the wrapper class.
 */
public final class WrapperFactory implements Function {

    /**
     * Fixed at construction, so every apply call on one instance builds the same wrapper class.
     */
    public final int kind;

    public WrapperFactory(int kind) { this.kind = kind; }

    public final Function andThen(Function function) {
        int selected = kind;
        // Function's default is used, so the returned function runs this apply first and passes
        // its wrapper to the given function.
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object unit) {
        // Kinds 0 to 28 each select one class. Any other kind, negatives included, falls through
        // to SceneFourteen: kind 3 gives ExplosionScene, while kind 29 or -1 gives SceneFourteen.
        // Each call builds a fresh object, and an argument that is not a BattleUnit fails at the
        // cast.
        return switch (kind) {
            case 0  -> new StageTwoScene4    ((BattleUnit) unit);
            case 1  -> new ScenePresetA      ((BattleUnit) unit);
            case 2  -> new SceneSeven        ((BattleUnit) unit);
            case 3  -> new ExplosionScene    ((BattleUnit) unit);
            case 4  -> new StageBuilderA     ((BattleUnit) unit);
            case 5  -> new MapScreenBuilder  ((BattleUnit) unit);
            case 6  -> new FirstLevelScreen  ((BattleUnit) unit);
            case 7  -> new SceneEight        ((BattleUnit) unit);
            case 8  -> new SceneNine         ((BattleUnit) unit);
            case 9  -> new LayoutPresetBuilder((BattleUnit) unit);
            case 10 -> new SceneTen          ((BattleUnit) unit);
            case 11 -> new StageBuilder3     ((BattleUnit) unit);
            case 12 -> new LevelScriptD      ((BattleUnit) unit);
            case 13 -> new LevelSceneThree   ((BattleUnit) unit);
            case 14 -> new LevelSceneTwo     ((BattleUnit) unit);
            case 15 -> new ButtonSkin        ((BattleUnit) unit);
            case 16 -> new EffectPresetB     ((BattleUnit) unit);
            case 17 -> new CarouselSceneBuilder((BattleUnit) unit);
            case 18 -> new AbilityEffectSetup((BattleUnit) unit);
            case 19 -> new ExplosionScene2   ((BattleUnit) unit);
            case 20 -> new LevelLayout       ((BattleUnit) unit);
            case 21 -> new StageOneBuilder6  ((BattleUnit) unit);
            case 22 -> new SceneEleven       ((BattleUnit) unit);
            case 23 -> new SceneFive         ((BattleUnit) unit);
            case 24 -> new SceneTwelve       ((BattleUnit) unit);
            case 25 -> new DrumSceneBuilder  ((BattleUnit) unit);
            case 26 -> new SequenceBuilder2  ((BattleUnit) unit);
            case 27 -> new SceneThirteen     ((BattleUnit) unit);
            case 28 -> new TrailEffect       ((BattleUnit) unit);
            default -> new SceneFourteen     ((BattleUnit) unit);
        };
    }

    public final Function compose(Function function) {
        int selected = kind;
        // Function's default is used, so the given function runs first and its result reaches
        // apply, where it must cast to BattleUnit.
        return Function.super.compose(function);
    }

}
