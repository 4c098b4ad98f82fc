package app.core;

/**
 * The spawn animation of the COLORFUL_CHRISTMAS look (ModeStarter); its timeline is not in this build (UnbuiltSpawn).
 */
public final class XmasWireLevel extends UnbuiltSpawn {
    public XmasWireLevel(BattleUnit owner) {
        super(owner);
    }
}
