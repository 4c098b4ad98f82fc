package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class UnitLayoutBuilder extends UnbuiltScene {
    public UnitLayoutBuilder(BattleUnit owner) {
        super(owner);
    }
}
