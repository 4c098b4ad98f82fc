package app.core;

/**
 * The spawn animation of the LOVE_CHAIN look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class ChainSpawnEffect extends UnbuiltSpawn {
    public ChainSpawnEffect(BattleUnit owner) {
        super(owner);
    }
}
