package app.core;

/**
 * The spawn animation of the COMBAT_LAUNCH look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class MarkerSpawnStage extends UnbuiltSpawn {
    public MarkerSpawnStage(BattleUnit owner) {
        super(owner);
    }
}
