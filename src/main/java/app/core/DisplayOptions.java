package app.core;

/** Display options of the battle HUD: whether the co-op indicators show their text. Nothing sets it yet. */
public final class DisplayOptions {
    public static boolean indicatorsShown;

    private DisplayOptions() {
    }
}
