package app.core;

/**
 * The options of a running battle series (BattleSeries.options): whether the battle ends by itself
 * when it is over (a battle notice sets it) and whether it runs in fast mode (nothing sets that yet).
 */
public final class BattleOptions {
    public boolean autoEnd;
    public boolean fastMode;
}
