/*
 * Builds a scene object around a BattleUnit, with the concrete type picked by the kind code given
 * at construction, so one Function class can stand in for any of twenty-nine scene constructors.
 * apply casts its argument to BattleUnit, so any other argument type throws ClassCastException.
 * Each call returns a new instance.
 */
package app.core;


import java.util.function.Function;

public final class FactoryFunction4 implements Function {

    /**
     * Kinds 0 to 28 each map to one type in apply; any other value, negative ones included, yields
     * PatternOneBuilder.
     */
    public final int kind;

    /**
     * andThen and compose only forward to the interface's default implementations.
     */
    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    public FactoryFunction4(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Example: new FactoryFunction4(3).apply(unit) returns a new StrikeScene(unit), and kind
        // 99 returns a new PatternOneBuilder(unit).
        BattleUnit battleUnit = (BattleUnit) obj;
        switch (this.kind) {
            case 0:
                return new ContainerListenerWrapper(battleUnit);
            case 1:
                return new OpeningScene(battleUnit);
            case 2:
                return new ForestSceneBuilder3(battleUnit);
            case 3:
                return new StrikeScene(battleUnit);
            case 4:
                return new IntroScene2(battleUnit);
            case 5:
                return new FlashScene(battleUnit);
            case 6:
                return new EffectScene2(battleUnit);
            case 7:
                return new ImpactScene(battleUnit);
            case 8:
                return new ResultScene2(battleUnit);
            case 9:
                return new SmokeEffect(battleUnit);
            case 10:
                return new PulseScene(battleUnit);
            case 11:
                return new ShieldScene(battleUnit);
            case 12:
                return new BurstScene(battleUnit);
            case 13:
                return new EmptyLevelScript(battleUnit);
            case 14:
                return new MenuLevelScreen(battleUnit);
            case 15:
                return new ChargeSequenceBuilder(battleUnit);
            case 16:
                return new WaveScene(battleUnit);
            case 17:
                return new SmokeEffect2(battleUnit);
            case 18:
                return new SpinEffectScene(battleUnit);
            case 19:
                return new DropScene(battleUnit);
            case 20:
                return new LevelBuilderForest(battleUnit);
            case 21:
                return new GlowScene(battleUnit);
            case 22:
                return new SceneBuilder17(battleUnit);
            case 23:
                return new SparkScene(battleUnit);
            case 24:
                return new SceneLayerNode(battleUnit);
            case 25:
                return new RiseScene(battleUnit);
            case 26:
                return new ResultScene(battleUnit);
            case 27:
                return new EffectBuilder3(battleUnit);
            case 28:
                return new ShakeScene(battleUnit);
            default:
                return new PatternOneBuilder(battleUnit);
        }
    }
}
