package app.core;

/**
 * The spawn animation of the PSYCHIC_SMILE and WHITE_HAPPY looks (ModeStarter); variant picks the second of the pair. Its
 * timeline is not in this build (UnbuiltSpawn).
 */
public final class MistSpawn extends UnbuiltSpawn {
    public final boolean variant;

    public MistSpawn(BattleUnit owner, boolean variant) {
        super(owner);
        this.variant = variant;
    }
}
