package app.core;

/**
 * The spawn animation of the JOYFUL_GREENBLUE and JOYFUL_PINK looks (ModeStarter); variant picks the second of the pair. Its
 * timeline is not in this build (UnbuiltSpawn).
 */
public final class AbilitySpawn extends UnbuiltSpawn {
    public final boolean variant;

    public AbilitySpawn(BattleUnit owner, boolean variant) {
        super(owner);
        this.variant = variant;
    }
}
