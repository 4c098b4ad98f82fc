/*
 * Subclass of EnemyConfig that hands its parent a fixed list of twenty integer codes and has a
 * static INSTANCE slot.
 */
package app.core;

public final class BlendConfig extends EnemyConfig {
    public static BlendConfig INSTANCE;

    public BlendConfig() {
        super(0, 1, 2, 3, 96, 97, 99, 100, 4, 108, 102, 104, 103, 105, 106, 107, 19, 20, 21, 22);
    }
}
