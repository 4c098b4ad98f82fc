package app.core;

/**
 * The spawn animation of the HAPPY_BOY_WHITEPINK and GIRL_BLUE looks (ModeStarter); variant picks the second of the pair. Its
 * timeline is not in this build (UnbuiltSpawn).
 */
public final class PairedSpawn extends UnbuiltSpawn {
    public final boolean variant;

    public PairedSpawn(BattleUnit owner, boolean variant) {
        super(owner);
        this.variant = variant;
    }
}
