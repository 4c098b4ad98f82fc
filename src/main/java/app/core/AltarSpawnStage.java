package app.core;

/**
 * The spawn animation of the DARK_CARD_BLACK look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class AltarSpawnStage extends UnbuiltSpawn {
    public AltarSpawnStage(BattleUnit owner) {
        super(owner);
    }
}
