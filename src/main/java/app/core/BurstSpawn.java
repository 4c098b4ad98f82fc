package app.core;

/**
 * The spawn animation of the STAR and STARDUST looks (ModeStarter); variant picks the second of the pair. Its
 * timeline is not in this build (UnbuiltSpawn).
 */
public final class BurstSpawn extends UnbuiltSpawn {
    public final boolean variant;

    public BurstSpawn(BattleUnit owner, boolean variant) {
        super(owner);
        this.variant = variant;
    }
}
