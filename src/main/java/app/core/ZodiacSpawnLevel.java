package app.core;

/**
 * The spawn animation of the BATTLE_SPIRIT_GOLD look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class ZodiacSpawnLevel extends UnbuiltSpawn {
    public ZodiacSpawnLevel(BattleUnit owner) {
        super(owner);
    }
}
