package app.core;

/**
 * The battle field's fixed sizes: slotCount battler slots, two a side in a double battle. Scenes
 * that act on every battler (LevelTwoBuilder3's per-slot effect copies) loop up to it.
 */
public final class BattleLimits {
    public static final int slotCount = 4;

    private BattleLimits() {
    }
}
