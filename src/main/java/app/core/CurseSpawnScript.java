package app.core;

/**
 * The spawn animation of the SPELL_ELECTRIC_BLACK_FOSSIL look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class CurseSpawnScript extends UnbuiltSpawn {
    public CurseSpawnScript(BattleUnit owner) {
        super(owner);
    }
}
