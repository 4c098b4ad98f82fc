package app.core;

/**
 * A spawn animation built as a level of effects; a SceneBase.
 */
public abstract class LevelBase extends SceneBase {
    public LevelBase(BattleUnit owner) {
        super(owner);
    }
}
