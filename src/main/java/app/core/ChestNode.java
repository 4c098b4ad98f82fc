package app.core;

/**
 * A chest on the battle field: a scene whose model plays the chest's animations by name (open,
 * stop, spin, shake1, shake2) when its triggers (ChestAnimationAction) fire; nothing sets the model yet.
 */
public class ChestNode extends Scene {
    /** The chest's model. */
    public AnimModel animation;

    public ChestNode(BattleUnit owner) {
        super(owner);
    }
}
