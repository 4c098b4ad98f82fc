package app.core;

/**
 * The spawn animation of the COOL_ICECRYSTAL_BLUE look (ModeStarter preloads its 24 dragon frames
 * into assets); its timeline is not in this build (UnbuiltSpawn).
 */
public final class DragonWaySpawner extends UnbuiltSpawn {
    /** The asset manager the dragon frames were queued on. */
    public AssetManagerCore assets;

    public DragonWaySpawner(BattleUnit owner) {
        super(owner);
    }
}
