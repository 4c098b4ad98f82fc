package app.core;

/**
 * The ROM screen's install button for one ROM type: asks the platform's document picker for the
 * image (a GBA or an NDS file by the type), and the file picked is loaded into that slot.
 */
public final class SelectAction implements Runnable, FileLoader {
    public final RomSelectScreen screen;
    public final byte type;

    public SelectAction(RomSelectScreen screen, byte type) {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public void run() {
        String[] types = {Message2.isStandardType(type) ? "gba" : "nds"};
        new DispatchRunnable2(AppState.dataManager, this, types, 3).run();
    }

    @Override
    public void load(AssetKey file) {
        screen.loadRom(file, type, true);
    }
}
