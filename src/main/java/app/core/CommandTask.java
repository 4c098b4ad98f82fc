/*
 * Runs one debug or shortcut action chosen by the integer commandId fixed at construction. run()
 * switches on that id, and each branch returns after a single call into shared singletons such as
 * MainHud.instance, App.instance, AppState.gameLoop, AppState.licenseState or
 * ServiceRegistry2.soundPool. Ids without their own case, including negative ones, fall to the
 * default badge branch. Case 26 only posts a new CommandTask(27) to soundPool, so the sprite
 * reload in case 27 runs there. run() never writes to the task's own field, so one instance can be
 * run repeatedly.
 */
package app.core;


import java.util.ArrayList;
import java.util.Iterator;

import java.util.Arrays;
public final class CommandTask implements Runnable {

    /**
     * Selects the branch of run(): ids 0 to 28 have their own case, and every other value takes
     * the default branch.
     */
    public final int commandId;

    public CommandTask(int id) {
        commandId = id;
    }

    @Override
    public final void run() {
        // Only cases 0 and 1 use this, as the zero span passed to setQuality.
        TimeSpan span = TimeSpan.ZERO;
        switch (commandId) {
            default: {
                MainHud hudRoot = MainHud.instance;
                Badge badge = Badge.DEFAULT;
                MapFrame mapWindow = hudRoot.mapFrame;
                // If the map window is open and already shows the default badge, it is closed; if
                // no window is open, or it shows another badge, a packet carrying the badge is
                // sent over the license connection instead.
                if (mapWindow != null && mapWindow.badge == badge) {
                    MainHud.instance.closeMap();
                } else {
                    AppState.licenseState.connection.sendPacket(new ByteFieldWriter(badge));
                }
                return;
            }
            case 0:
                App.instance.setQuality(Quality.LOW, span, (byte) 0);
                return;
            case 1:
                App.instance.setQuality(Quality.HIGH, span, (byte) 0);
                return;
            case 2: {
                MainHud u = MainHud.instance;
                ByteCodeType codeType = ByteCodeType.TYPE_UNKNOWN;
                // Takes the entry at slot 0 of the ACTIVE registry; cases 7 and 8 use the same
                // lookup.
                PokemonInstance pokemon = AppState.licenseState.get(Flags.ACTIVE).getAt((short) 0);
                // getClass() is called only for its NullPointerException, so a null
                // MainHud.instance fails here before the deferred action captures it.
                u.getClass();
                // The action is posted to soundPool, not run inline on this thread.
                ServiceRegistry2.soundPool.post(new DeferredAction17((byte) -1, u, pokemon, codeType, new short[]{1, 2, 3, 4}));
                return;
            }
            case 3:
                MainHud.instance.addChild(new PuzzleScreen((byte) 0, (short) 0));
                return;
            case 4:
                MainHud.instance.addChild(new SkinPanel((byte) 0, (short) 0));
                return;
            case 5:
                MainHud.instance.toggleEvent(true);
                return;
            case 6:
                App.instance.reload();
                return;
            case 7:
                AppState.gameLoop.execute(AppState.licenseState.get(Flags.ACTIVE).getAt((short) 0));
                return;
            case 8: {
                PokemonInstance pokemonInstance = AppState.licenseState.get(Flags.ACTIVE).getAt((short) 0);
                ArrayList items = pokemonInstance.info.effects;
                // With no effects, flagBits is set to 1; otherwise it copies the flags of the
                // first effect, which must be a PlayerSlot or the cast throws. Selection happens
                // only after flagBits is set.
                if (items.isEmpty()) {
                    pokemonInstance.flagBits = 1;
                } else {
                    pokemonInstance.flagBits = ((PlayerSlot) items.get(0)).flags;
                }
                AppState.gameLoop.select(pokemonInstance, true);
                return;
            }
            case 9:
                MainHud.instance.toggleMailWindow(null, true, false);
                return;
            case 10:
                // Cases 10 to 13 differ only in the mode byte (10, 3, 4, 2) and the flag, which
                // only case 10 passes as true.
                AppState.gameLoop.applyMode((byte) -1, (byte) 10, true);
                return;
            case 11:
                AppState.gameLoop.applyMode((byte) -1, (byte) 3, false);
                return;
            case 12:
                AppState.gameLoop.applyMode((byte) -1, (byte) 4, false);
                return;
            case 13:
                AppState.gameLoop.applyMode((byte) -1, (byte) 2, false);
                return;
            case 14: {
                Config6 loop = AppState.gameLoop;
                HallOfFameScreen screen = new HallOfFameScreen((byte) 2);
                // addFirst puts the screen at the head of the screens deque, ahead of any screens
                // already queued.
                loop.screens.addFirst(screen);
                return;
            }
            case 15: {
                HallOfFameScreen screen = new HallOfFameScreen((byte) 2);
                // Differs from case 14 only in enabling customEnabled before the screen is queued.
                screen.customEnabled = true;
                Config6 loop = AppState.gameLoop;
                loop.screens.addFirst(screen);
                return;
            }
            case 16:
                // Cases 16 and 17 push the same request type 3 and differ only in the second
                // value, 15 or 5001.
                AppState.gameLoop.push(new ScreenRequest(3, (short) 15, (short) 0));
                return;
            case 17:
                AppState.gameLoop.push(new ScreenRequest(3, (short) 5001, (short) 0));
                return;
            case 18:
                MainHud.instance.postTask(new SlotPair3((byte) 0, "DEBUG", true, true));
                return;
            case 19:
                MainHud.instance.showError(true, ItemCategory.ZERO);
                return;
            case 20:
                MainHud.instance.toggleToast((short) 1001, true);
                return;
            case 21:
                MainHud.instance.toggleEvent(true);
                return;
            case 22:
                App.instance.addChild(new BoardScreen(0));
                return;
            case 23: {
                Widget root = App.instance;
                // Null check through getClass(), as in case 2.
                root.getClass();
                root.addChild(new Registry2("DebugPlayer"));
                return;
            }
            case 24: {
                MainHud u1 = MainHud.instance;
                RenderSettings b = new RenderSettings();
                u1.getClass();
                // The dialog task is built with this HUD and a new default RenderSettings, then
                // posted to soundPool.
                ServiceRegistry2.soundPool.post(new DialogTask(u1, (byte) -1, "DebugPlayer", 6, 50, 50, b));
                return;
            }
            case 25:
                App.instance.showMessage("Works!");
                return;
            case 26: {
                // Reload Sprites
                // Does no reloading itself. It submits command 27 to soundPool, so the reload runs
                // there and not inline.
                ServiceRegistry2.soundPool.post(new CommandTask(27));
                return;
            }
            case 27: {
                // Full sprite reload: dispose the renderer's textures, clear the
                // item tables of every avatar part, then load addons.pak and a
                // new renderer.
                AvatarRenderer renderer = AppState.downloader;
                // The renderer's textures are disposed first, before its tables are cleared and
                // before AppState.downloader is replaced, so the old renderer's resources are
                // released before new ones are loaded.
                renderer.atlas.dispose();
                renderer.spriteCache.dispose();
                renderer.iconRenderer.dispose();
                // Visits a fixed 5 by 52 block of regionTable for each CodecLevel, indexed by the
                // level's code, and skips null frames.
                for (CodecLevel j : CodecLevel.VALUES) {
                    for (byte i1 = 0; i1 < 5; i1 = (byte) (i1 + 1)) {
                        for (int i = 0; i < 52; i++) {
                            Frame2 e = renderer.regionTable[j.code][i1][i];
                            if (e != null) {
                                e.texture.dispose();
                            }
                        }
                    }
                }
                // First pass per part: clear every ItemDef's slot tables and collect the defs;
                // removal waits for the second pass so part.items is not changed while its key
                // view is being iterated.
                for (AvatarPart part : AvatarPart.VALUES) {
                    ArrayList list = new ArrayList();
                    ShortKeyHashMap itemMap = part.items;
                    // Null check through getClass(), so a part with no item map fails here.
                    itemMap.getClass();
                    Iterator iterator = new KeySetView(itemMap).iterator();
                    while (((IterCursor) iterator).hasNext()) {
                        ItemDef u = (ItemDef) ((ArrayIterator3) iterator).next();
                        for (int i1 = 0; i1 < u.entries.length; i1++) {
                            for (int i = 0; i < u.entries[i1].length; i++) {
                                CrashDataCollector m = u.entries[i1][i];
                                if (m != null) {
                                    // For each SlotTable4, both streams are filtered through
                                    // ViewUtils3 and handed to ActionDispatcher before the
                                    // references are cleared; the table's entry in m.slots is
                                    // nulled last.
                                    for (int i2 = 0; i2 < ((SlotTable4[]) m.slots).length; i2++) {
                                        SlotTable4 table = ((SlotTable4[]) m.slots)[i2];
                                        table.getClass();
                                        // brushPool is static, so every table in the loop clears
                                        // the same shared pool.
                                        Bitmap2[] pool = SlotTable4.brushPool;
                                        ViewUtils3.filterStream(27, Arrays.stream(pool)).forEach(new ActionDispatcher(15));
                                        ViewUtils3.filterStream(28, Arrays.stream(table.slots)).forEach(new ActionDispatcher(16));
                                        // Clears exactly the first 9 entries of each array; any
                                        // array shorter than 9 throws
                                        // ArrayIndexOutOfBoundsException.
                                        for (int i3 = 0; i3 < 9; i3++) {
                                            pool[i3] = null;
                                            table.brushes[i3] = null;
                                            table.slots[i3] = null;
                                        }
                                        ((SlotTable4[]) m.slots)[i2] = null;
                                    }
                                    m.aux = null;
                                }
                            }
                        }
                        list.add(u);
                    }
                    // Second pass removes each collected def by its code; a negative findIndex
                    // means the code is absent, and that def is skipped.
                    Iterator iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ItemDef u = (ItemDef) iterator2.next();
                        short s = u.code;
                        ShortKeyHashMap partItems = part.items;
                        int index = partItems.findIndex(s);
                        if (index >= 0) {
                            Object removed = partItems.values[index];
                            partItems.removeAt(index);
                        }
                    }
                }
                // With &&, no new renderer is built if the metadata load fails.
                // AppState.downloader is replaced before loadAtlas runs, so it keeps the new
                // renderer even when loadAtlas returns false. Either failure shows the error
                // message.
                if (MetadataLoader.loadMetadataFromFile(((AndroidFileResolver) ServiceRegistry2.renderer).internalFile("data/sprites/addons.pak")) && ((AppState.downloader = new AvatarRenderer()).loadAtlas())) {
                    // success
                } else {
                    App.instance.showMessage("error during reload");
                }
                return;
            }
            case 28: {
                // Pairs entries of the PLAIN registry whose mode is set with the
                // free slots of the BACK_ITEM registry, then replaces them.
                LunarCalendar calendar = BoardView.DEFAULT_SIZE;
                SlotRegistry plainSlots = AppState.licenseState.get(Flags.PLAIN);
                SlotRegistry backSlots = AppState.licenseState.get(Flags.BACK_ITEM);
                // When BACK_ITEM reports no free slots, the command ends without any message.
                short[] freeSlots = backSlots.freeSlots(Integer.MAX_VALUE);
                if (freeSlots.length != 0) {
                    ArrayList list = new ArrayList();
                    Iterator it = plainSlots.iterator();
                    // Null entries and entries whose mode is not set are skipped, and the loop
                    // stops once there are as many sources as free slots. For example, with 3 free
                    // slots and 5 eligible entries, only the first 3 are paired.
                    while (it.hasNext()) {
                        PokemonInstance g = (PokemonInstance) it.next();
                        if (g == null) {
                            continue;
                        }
                        PetStats stats = g.stats;
                        if (!stats.isModeSet()) {
                            continue;
                        }
                        list.add(new Unit2(plainSlots, stats.levelCap));
                        if (list.size() >= freeSlots.length) {
                            break;
                        }
                    }
                    if (list.isEmpty()) {
                        // No eligible PLAIN entries: a message from string 1478 is shown and
                        // nothing is swapped.
                        AppState.licenseState.showMessage(Strings2.get(1478));
                        return;
                    }
                    Unit2[] targets = new Unit2[list.size()];
                    // Source i is paired with the i-th free slot, in iteration order; freeSlots is
                    // at least as long as the list, so the index stays in range.
                    for (int i = 0; i < targets.length; i++) {
                        targets[i] = new Unit2(backSlots, freeSlots[i]);
                    }
                    AppState.licenseState.sendSwap((Unit2[]) list.toArray(new Unit2[0]), targets);
                    return;
                }
                return;
            }
        }
    }
}
