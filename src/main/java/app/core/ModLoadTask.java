/*
 * Runs the loading step chosen by taskId: id 0 runs the startup load sequence and every other id
 * just calls owner.finish(). The sequence initialises versions, installs a new empty PartyState as
 * the prefs, removes leftover import files and loads the mod store. It then verifies, loads the
 * addon metadata, initialises crypto and build info, and schedules the time-of-day tracker. Each
 * failure shows an error through owner unless shouldIgnore accepts the exception, then returns
 * early so started stays false.
 */
package app.core;


import java.security.GeneralSecurityException;

import java.util.Arrays;
public final class ModLoadTask implements Runnable {

    public final int taskId;
    public final ControllerSettings owner;

    public ModLoadTask(ControllerSettings owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override public final void run() {
        int id = this.taskId;
        final ControllerSettings owner = this.owner;
        switch (id) {
            default:
                owner.finish();
                break;
            case 0:
                try {
                    GameDataKt.initVersions();
                    if (owner.isReady()) {
                        // The empty state is stored in AppState.prefs before init() runs, and the
                        // reloadRequired check further down reads it back from AppState.prefs.
                        PartyState state = new PartyState();
                        state.header = null;
                        state.manifest = null;
                        state.entries = new Object[0];
                        state.records = new StateRecord[0];
                        state.origin = null;
                        state.label = null;
                        state.tag = null;
                        state.reloadRequired = false;
                        state.data = new byte[0];
                        AppState.prefs = state;
                        state.init();
                        // A leftover roms/importing.tmp is deleted; then each name that the roms
                        // folder lists for "_import" is passed to ActionDispatcher(11).
                        AssetSourceBase importing = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("roms/importing.tmp");
                        if (importing.exists())
                            importing.delete();
                        Arrays.stream(((AndroidFileResolver) ServiceRegistry2.renderer).localFile("roms").list("_import")).forEach(new ActionDispatcher(11));
                        try {
                            final ModStore store = ModStore.INSTANCE;
                            store.load();
                            // When prefs ask for a reload, the file sources are reset instead of
                            // committing the store.
                            if (AppState.prefs.reloadRequired)
                                AppState.lockObject.resetItems();
                            else
                                store.commit();
                        } catch (Exception e) {
                            // This error is shown with false as its last argument, while the
                            // addon, crypto and general load errors pass true.
                            if (!owner.shouldIgnore(e))
                                owner.showError(e, "Error loading/applying mod data.\nPlease delete invalid mods to continue.", false);
                            return;
                        }
                        if (owner.verify(true)) {
                            ControllerSettings.resetInput();
                            if (owner.canContinue()) {
                                owner.loadingAddons = true;
                                try {
                                    // A false return is turned into an exception, so it shares the
                                    // error handling of a thrown one.
                                    if (!MetadataLoader.loadMetadataFromFile(((AndroidFileResolver) ServiceRegistry2.renderer).internalFile("data/sprites/addons.pak")))
                                        throw new RuntimeException();
                                } catch (Exception e) {
                                    if (!owner.shouldIgnore(e))
                                        owner.showError(e, Strings2.get(MessageKeys.LOAD_FAILED), true);
                                    return;
                                }
                                // An unsupported device or missing storage ends the sequence
                                // without showing any error.
                                if (!owner.isSupported() || !owner.hasStorage())
                                    return;
                                try {
                                    Variant.initCrypto();
                                } catch (GeneralSecurityException e) {
                                    owner.showError(e, "Error loading cryptographic service.", true);
                                    return;
                                }
                                BuildInfo.init();
                                // The tracker repeats every 15000 ms, that is every 15 seconds.
                                TaskScheduler.INSTANCE.scheduleRepeating(TimeOfDayTracker.INSTANCE, 15000L);
                                owner.started = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches any exception from the sequence that the inner handlers don't catch,
                    // including failures in the version, prefs and import-file steps.
                    if (!owner.shouldIgnore(e))
                        owner.showError(e, Strings2.get(MessageKeys.LOAD_FAILED), true);
                }
                break;
        }
    }
}
