package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class MoveAction3 extends UnbuiltScene {
    public MoveAction3(BattleUnit owner) {
        super(owner);
    }
}
