package app.core;


import java.util.function.Function;

/**
 * Function whose kind picks which battle scene apply builds around a BattleUnit; PacketRegistry2
 * registers one per kind for packet ids 270 to 296 and 27 to 29. Each kind is matched to the scene
 * whose effect number follows its packet id the way the other handlers' scenes do; a kind with no
 * such scene builds nothing and returns null, which handle passes on unchanged.
 */
public final class FriendHandler implements Function
{
    public final int kind;
    
    public FriendHandler(final int kind) {
        super();
        this.kind = kind;
    }
    
    /**
     * Composition uses Function's default implementation; apply is still the first step.
     */
    public final Function andThen(final Function function) {
        return Function.super.andThen(function);
    }
    
    /**
     * Each call creates a new scene. A non-BattleUnit argument throws ClassCastException.
     */
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 1: {
                return new StageTwoScene3((BattleUnit)o);
            }
            case 2: {
                return new IntroSceneFactory((BattleUnit)o);
            }
            case 4: {
                return new StageSceneTwo((BattleUnit)o);
            }
            case 5: {
                return new ZoneTwoLayout((BattleUnit)o);
            }
            case 7: {
                return new OutroSequence((BattleUnit)o);
            }
            case 8: {
                return new EffectBuilderB((BattleUnit)o);
            }
            case 9: {
                return new LevelBuilder6((BattleUnit)o);
            }
            case 11: {
                return new MotionBuilder((BattleUnit)o);
            }
            case 15: {
                return new PopupDismissAnimation((BattleUnit)o);
            }
            case 16: {
                return new ChainSpell((BattleUnit)o);
            }
            case 17: {
                return new LevelBuilder3((BattleUnit)o);
            }
            case 18: {
                return new DefaultPresetBuilder((BattleUnit)o);
            }
            case 19: {
                return new LayoutBuilder4((BattleUnit)o);
            }
            case 20: {
                return new LayerBuilderA((BattleUnit)o);
            }
            case 21: {
                return new SceneBuilder6((BattleUnit)o);
            }
            case 22: {
                return new BonusSceneBuilder((BattleUnit)o);
            }
            case 26: {
                return new ShockEffectBuilder((BattleUnit)o);
            }
            case 28: {
                return new ForestSceneBuilder((BattleUnit)o);
            }
            case 29: {
                return new SceneBuilder19((BattleUnit)o);
            }
            default: {
                return null;
            }
        }
    }
    
    public final Function compose(final Function function) {
        return Function.super.compose(function);
    }
}
