package app.core;

/**
 * The ROM screen's install button for one ROM type: asks the platform's document picker for the
 * image (a GBA or an NDS file by the type) or an archive holding it, and the file picked is loaded
 * into that slot.
 */
public final class SelectAction implements Runnable, FileLoader, ImportCallback {
    public final RomSelectScreen screen;
    public final byte type;

    public SelectAction(RomSelectScreen screen, byte type) {
        this.screen = screen;
        this.type = type;
    }

    /** The image's extension: nds for the DS types, gba for the others (as the load dialog's import names it). */
    public String romExtension() {
        return MapRules.isRegional(type) ? "nds" : "gba";
    }

    @Override
    public void run() {
        String[] types = {romExtension(), "zip", "7z"};
        new DispatchRunnable2(AppState.dataManager, this, types, 3).run();
    }

    /**
     * An image is loaded at once. Any other file is taken for an archive: its first entry with the
     * image's extension is extracted to the roms folder (named as the load dialog's import names
     * its copy), and ImportTask hands it to accept once it is there.
     */
    @Override
    public void load(AssetKey file) {
        String extension = romExtension();
        if (extension.equalsIgnoreCase(file.extension())) {
            screen.loadRom(file, type, true);
            return;
        }
        AssetSourceBase romsDir = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("roms");
        romsDir.mkdirs();
        AssetKey tempFile = romsDir.child("importing.tmp");
        tempFile.delete();
        // The slot's ROM installed under this name stays until an image extracted replaces it.
        AssetKey importFile = romsDir.child(type + "." + extension + "_import");
        // The bar shows the share of the entry extracted (ArchiveExtractor's counts).
        screen.useFractionProgress = true;
        ProgressBar dialog = screen.progressBar = new ProgressDialog(Strings2.get(1142));
        App.overlayManager.show(dialog);
        TaskScheduler.INSTANCE.execute(new ArchiveExtractTask(screen, tempFile, file, "." + extension, importFile, this, type));
    }

    /** The image extracted from an archive, now in the roms folder, goes into the slot. */
    @Override
    public void accept(Object source) {
        screen.loadRom((AssetKey) source, type, true);
    }
}
