package app.core;

/**
 * The spawn animation of the SHADOW_GHOST_WHITESNOW_BLACK look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class ShadowSpawnEffect extends UnbuiltSpawn {
    public ShadowSpawnEffect(BattleUnit owner) {
        super(owner);
    }
}
