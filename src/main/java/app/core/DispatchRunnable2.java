/*
 * Deferred action that holds three untyped references and a case number. On run it casts the
 * references to the types that case expects and performs one step, such as loading the emoji font,
 * recording Crashlytics data, opening the document picker, building menus and dialogs, or sending
 * inventory, trade and swap requests. Callers must pair each caseId with arguments of the right
 * types, or the casts throw ClassCastException when the task runs. Any caseId outside 0 to 28
 * takes the default incubator-screen swap.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import eu.garrivo.client.AndroidLauncher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable2 implements Runnable {
    public final int caseId;
    public final Object first, second, third;

    public DispatchRunnable2(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first; this.second = second; this.third = third;
    }

    @Override
    public final void run() {
        switch (caseId) {
            // Loads the emoji font on the given executor and reports success or failure to the
            // callback.
            case 0: {
                var loader = (EmojiInitializer) first;
                var callback = (CompatHelpers) second;
                var executor = (ThreadPoolExecutor) third;
                loader.getClass();
                try {
                    // A missing font config is thrown into the catch below, so it takes the same
                    // path as any other failure: the callback gets the error and the executor is
                    // shut down.
                    var config = EmojiFontConfig.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiFontLoader fontLoader = config.host;
                    // The executor is stored under the loader's lock before load starts.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    config.host.load(new ExecutorShutdownObserver(callback, executor));

                } catch (Throwable error) {
                    callback.onError(error);
                    executor.shutdown();
                }
                return;
            }
            // Records a non-fatal exception with its custom keys, unless a crash handler exists
            // and is already handling an exception.
            case 1: {
                var core = (CrashlyticsCore) first;
                var e = (Throwable) second;
                var extras = (Map) third;
                SessionController controller = core.sessionController;
                // The thread recorded is the one running this task, not necessarily the one that
                // threw.
                Thread thread = Thread.currentThread();
                controller.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler handler = controller.crashHandler;
                if (handler == null || !handler.handlingException.get()) {
                    // Milliseconds are cut to whole seconds, so 5999 ms becomes 5.
                    long timestamp = currentTimeMillis / 1000;
                    String s = controller.getCurrentSessionId();
                    // Without an open session the event is logged as a warning and dropped.
                    if (s == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        EventMetadata metadata = new EventMetadata(s, extras, timestamp);
                        FileStore coordinator = controller.reportingCoordinator;
                        coordinator.getClass();
                        Log.isLoggable("FirebaseCrashlytics", 2);
                        coordinator.persistEvent(e, thread, "error", metadata, false);
                    }
                }
                return;
            }
            // Sets a custom Crashlytics key; a rejected key is logged and ignored unless the app
            // is debuggable.
            case 2: {
                var core = (CrashlyticsCore) first;
                var key = (String) second;
                var value = (String) third;
                SessionController controller = core.sessionController;
                controller.getClass();
                try {
                    SyncMapStore mapStore = (SyncMapStore) controller.userMetadata.customKeys;
                    mapStore.updateEntry(key, value);
                } catch (IllegalArgumentException e) {
                    Context context = controller.context;
                    if (context != null) {
                        // rethrow only in debuggable builds
                        if ((context.getApplicationInfo().flags & 2) != 0) throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
                return;
            }
            // Opens the system document picker for any MIME type with read and persistable URI
            // grants, or falls back when the device has no picker.
            case 3: {
                var platform = (AndroidPlatform) first;
                var handle = (FileLoader) second;
                var types = (String[]) third;
                Logger2 classLog = AndroidPlatform.log;
                platform.getClass();
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setType("*/*");
                AndroidLauncher launcher = platform.activity;
                ComponentName name = intent.resolveActivity(launcher.getPackageManager());
                // The literal "null" is logged when no activity resolves the intent.
                String s = (name == null) ? "null" : name.getPackageName();
                Logger2 log = AndroidPlatform.log;
                log.info("Resolved ACTION_OPEN_DOCUMENT activity package: {}", s);
                // A resolver from the TV framework stub package counts as no picker. Both cases
                // post the fallback task, and that task is the only place the requested types are
                // passed.
                if (name == null || name.getPackageName().startsWith("com.google.android.tv.frameworkpackagestubs")) {
                    log.error("This device does not appear to support the Android Storage Access Framework." + "\n(Error: ACTION_OPEN_DOCUMENT not implemented by device)");
                    AppState.dataManager.post(new DispatchTask12(platform, types, handle, 7));
                } else {
                    // The file picked goes to the handle through the file picker (Job kind 24), as
                    // AndroidPlatform.export hands its callback.
                    AppState.filePicker.pendingCallback = new Job(24, handle);
                    launcher.startActivityForResult(Intent.createChooser(intent, null), 1141076798);
                }
                return;
            }
            // Wraps the text to a third of the viewport width. The width is cast to int before the
            // division, so a width of 1000.0 gives 333.
            case 4: {
                var screen = (OverlayScreen) first;
                var label = (TextLabel3) second;
                var text = (String) third;
                screen.getClass();
                label.setText3(TextWrapUtils.wrapText(DateFormats.getCjkFontMode(), text, label.renderer, (int) AppState.gameLoop.viewport.viewWidth / 3, false, false));
                return;
            }
            // Restores the saved scroll position of the tab for the given direction.
            case 5: {
                var frame = (InventoryTabbedFrame) first;
                var direction = (Direction2) second;
                var values = (int[]) third;
                frame.getClass();
                int i = direction.index;
                // One index selects both the tab and its saved scroll position, so values needs an
                // entry for every direction index.
                frame.tabContents[i].contentLayout.setVerticalScrollPosition(values[i]);
                return;
            }
            // Hands the item and resource to the frame's trade confirmation.
            case 6: {
                var frame = (InventoryTabbedFrame) first;
                var item = (ItemEntry) second;
                var resource = (ResourceRef) third;
                frame.confirmTrade(item, resource);
                return;
            }
            // A null item only shows string 8580. Otherwise a packet is sent with the item's slot
            // and key, the other item's key, and -1 for both trailing values.
            case 7: {
                var frame = (InventoryTabbedFrame) first;
                var item = (ItemEntry) second;
                var other = (ItemEntry) third;
                frame.getClass();
                if (item == null) {
                    AppState.licenseState.notifyGame(Strings2.get(8580));
                } else {
                    SlotInfo info = item.source;
                    frame.sendPacket(info.slot, info.timeSpan, other.source.timeSpan, (short) -1, (byte) -1);
                }
                return;
            }
            // For a writable mod, a checked toggle inserts its asset name at the front of the list
            // and an unchecked one removes it, then the list refreshes. Read-only records ignore
            // the toggle.
            case 8: {
                var itemList = (ModLibrary) first;
                var record = (ModRecord) second;
                var button = (ToggleButtonWidget) third;
                itemList.getClass();
                if (!record.readOnly) {
                    boolean checked = button.state.hasPendingWork();
                    var list = itemList.entries;
                    String s = record.asset.name();
                    if (checked) {
                        list.add(0, s);
                    } else {
                        list.remove(s);
                    }
                    itemList.refresh();
                }
                return;
            }
            // Asks for confirmation with string 1229 formatted with the record label; the dialog
            // gets an ItemAction of kind 2 and the button.
            case 9: {
                var itemList = (ModLibrary) first;
                var record = (ModRecord) second;
                var button = (Button3) third;
                itemList.getClass();
                App app = App.instance;
                String s = Strings2.format(1229, record.label);
                ItemAction action = new ItemAction(itemList, record, 2);
                app.showDialog(new ConfirmDialog8(s, action, button));
                return;
            }
            // Switches the language to the combo's choice. A null choice changes nothing, as does
            // one equal to the current language ignoring case (say "EN" while "en" is set) or one
            // that is not available.
            case 10: {
                var screen = (RomSelectScreen) first;
                var strings = (String[]) second;
                var combo = (ComboBox) third;
                screen.getClass();
                String s = strings[combo.selection.index];
                if (s != null && !DateFormats.language.equalsIgnoreCase(s)) {
                    if (LocaleConfig.languages.isAvailable(s)) {
                        DateFormats.language = s;
                        DateFormats.languageSelectedManually = true;
                        DateFormats.saveConfig();
                        // After saving, the menu is rebuilt; the platform is reinitialised only
                        // when an app with a current screen exists.
                        screen.romLoaded = true;
                        screen.buildMenu();
                        App app = App.instance;
                        if (app != null && app.currentScreen != null) {
                            AppState.initPlatform();
                        }
                    }
                }
                return;
            }
            // Builds a confirm panel with one button per entry and a trailing cancel button, and
            // adds it to the app root.
            case 11: {
                var settings = (SettingsScreen2) first;
                var entries = (List) second;
                var button = (Button3) third;
                settings.getClass();
                Widget root = App.instance;
                DispatchConsumer2 consumer = new DispatchConsumer2(settings, 0, button);
                AppState.initPlatform();
                CenteredPanel panel = new CenteredPanel(true, true);
                panel.setName("confirm-widget");
                TableWidget2 table = new TableWidget2();
                panel.contents = table;
                table.setName("confirm-panel");
                FlexLayout layout = table.model;
                layout.setPadding(20);
                layout.createLookupItem(1992).spaceBottom(10);
                layout.row();
                // The holder gathers the buttons in display order, entries first and cancel last,
                // for the navigation graph built below.
                DataHolder holder = new DataHolder(13);
                for (NamedMap entry : (List<NamedMap>) entries) {
                    Object armed = Button3.armedKey;
                    String name = entry.name;
                    Button3 entryButton = new Button3(name);
                    entryButton.addListener(new ActionCallback2(panel, consumer, entry, 8));
                    Cell2 cell = layout.add(entryButton);
                    cell.growX();
                    cell.spaceBottom(5);
                    layout.row();
                    holder.append2(entryButton);
                }
                Object armed = Button3.armedKey;
                String s = Strings2.get(MessageKeys.CANCEL);
                Button3 cancelButton = new Button3(s);
                cancelButton.addListener(new DispatchTask10(10, panel));
                layout.add(cancelButton).growX();
                layout.row();
                holder.append2(cancelButton);
                // The graph is scheduled on the cancel button, chained through every collected
                // button, and set as the panel's navigator before the contents are attached.
                TaskGraph graph = new TaskGraph(panel);
                graph.scheduleFor(cancelButton);
                graph.buildChain(holder);
                panel.setNavigator(graph);
                panel.addChild(panel.contents);
                root.addChild(panel);
                return;
            }
            // Takes the target id from the event's x and the mode from its y, posts the dispatch
            // task to the sound pool executor, and clears the chat's pending task.
            case 12: {
                var chat = (ChatState) first;
                var text = (String) second;
                var event = (KeyEvent2) third;
                chat.getClass();
                App app = App.instance;
                int targetId = event.x;
                int mode = event.y;
                app.getClass();
                ServiceRegistry2.soundPool.post(new ResultDispatchTask(app, text, targetId, mode, 1));
                chat.pendingTask = null;
                return;
            }
            // The tab is applied only when the toggle has pending work, but the current tab id is
            // stored and the config marked dirty in every case.
            case 13: {
                var chat = (ChatState) first;
                var toggle = (ToggleButtonWidget) second;
                var tab = (ChatTab) third;
                chat.getClass();
                if (toggle.state.hasPendingWork()) {
                    chat.applyTab(tab, toggle);
                }
                DateFormats.currentTab = tab.id;
                DateFormats.configDirty = true;
                return;
            }
            case 14: {
                var panel = (AvatarItemPanel) first;
                var stack = (ItemStack) second;
                var flags = (ItemDef) third;
                panel.getClass();
                // A player whose points are below the stack's level gets the blocking dialog instead
                // of the confirmation.
                if (AppState.licenseState.renderer.tick < stack.level) {
                    String title = Strings2.get(3011);
                    String message = Strings2.get(3012);
                    String cancel = Strings2.get(MessageKeys.CANCEL);
                    App app = App.instance;
                    WardrobeTask task = new WardrobeTask(1);
                    app.showDialog(new ConfirmDialog8(title, message, cancel, task, null));
                } else {
                    String[] ss = new String[2];
                    StringBuilder builder = new StringBuilder().append(stack.getName());
                    String s;
                    if (flags.hasExtraFlag()) {
                        AvatarPart slot = stack.getIcon().category;
                        // The label is the name of the colour currently in the slot of the stack's
                        // icon.
                        var label = ColorSet.of(panel.renderer.slotLayers[slot.id]).displayName();
                        s = " (" + label + ")";
                    } else {
                        s = "";
                    }
                    ss[0] = builder.append(s).toString();
                    ss[1] = ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), stack.level, "");
                    String text = Strings2.format(3009, ss);
                    App app = App.instance;
                    ResultHandler task = new ResultHandler(panel, 1, stack);
                    app.showDialog(new ConfirmDialog8(text, task, null));
                }
                return;
            }
            // With no options, the trimmed command and name are sent as chat and the widget is
            // removed, so " cmd " and " name " send "cmd name". With options, the same text opens
            // a form dialog showing the options and their current levels.
            case 15: {
                var frame = (PlayerActionsFrame) first;
                var source = (TextSource) second;
                var widget = (Button3) third;
                frame.getClass();
                int length = ((String[]) source.store).length;
                EditField nameField = frame.nameField;
                if (length == 0) {
                    AppState.licenseState.sendChat(((String) source.source).trim() + " " + nameField.getText().trim());
                    widget.remove();
                } else {
                    Object noGroups = FormDialog.NO_GROUPS;
                    String s = ((String) source.source).trim() + " " + nameField.getText().trim();
                    String[] ss = (String[]) source.store;
                    ItemLevel[] levels = (ItemLevel[]) source.current;
                    FormDialog dialog = new FormDialog(s, ss, levels);
                    dialog.setCallback(new FormDialogAction(dialog, 0));
                    MainScene.instance.addChild(dialog);
                }
                return;
            }
            // Shows the toggle view for the button and text using the class defaults.
            case 16: {
                ((ToggleView) first).show((Button3) second, (String) third, ToggleView.defaultStyle, ToggleView.defaultLayout, ToggleView.defaultFlags);
                return;
            }
            // Drops the widget from the active set and takes the form dialog off the container.
            case 17: {
                var view = (ToggleView) first;
                var widget = (Widget) second;
                var dialog = (FormDialog) third;
                view.activeWidgets.remove(widget);
                view.container.removeChild(dialog);
                return;
            }
            // Adds a status effect from the selected event type and the adjuster value narrowed to
            // a byte, so 200 is stored as -56.
            case 18: {
                var editor = (EditorScreen) first;
                var combo = (ComboBox) second;
                var adjuster = (IntValueAdjuster) third;
                byte[] sprites = EditorScreen.SPRITES;
                editor.getClass();
                EventType type = (EventType) combo.getSelectedItem();
                var value = (byte) adjuster.value;
                EventRecord record = new EventRecord(type, value);
                editor.statusEffects.add(record);
                return;
            }
            // Picking the sort already in use switches to the other order, and any other current
            // sort switches to the picked one, so repeated clicks alternate between the two.
            case 19: {
                var panel = (AuctionScreen) first;
                var order = (SortOrder) second;
                var other = (SortOrder) third;
                IntervalTimer timer = AuctionScreen.PAGE_CACHE_SIZE;
                var nextOrder = (panel.currentSort() == order) ? other : order;
                panel.actionBar.setSort(nextOrder);
                return;
            }
            // Applies the value as the filter for the given direction.
            case 20: {
                var panel = (AuctionScreen) first;
                var direction = (Direction2) second;
                var value = (Short) third;
                IntervalTimer timer = AuctionScreen.PAGE_CACHE_SIZE;
                panel.getClass();
                panel.setFilter(direction, value);
                return;
            }
            // Opens the detail view for the group, passing the button along.
            case 21: {
                var panel = (AuctionScreen) first;
                var group = (ItemGroup2) second;
                var button = (Button3) third;
                IntervalTimer timer = AuctionScreen.PAGE_CACHE_SIZE;
                panel.openDetail(group, button);
                return;
            }
            // Zeroes the channel value for the selected battler's slot, then applies the given
            // slot's channel. On success it shows string 1415 with the battler text and a
            // one-based slot number, so slot index 0 reads "1".
            case 22: {
                var battlePanel = (BattlePanel) first;
                var bank = (ChannelBank) second;
                var slot = (Slot4) third;
                ItemEntry entry = battlePanel.entries[battlePanel.selectedIndex].battler.entry;
                bank.setChannelValue(entry.source.slot, (short) 0);
                short slotIndex = slot.slotIndex;
                SlotInfo info = entry.source;
                short s = info.slot;
                if (bank.applyChannel(slotIndex, info.timeSpan, s)) {
                    App app = App.instance;
                    String text = entry.getText();
                    app.showMessage(Strings2.format(1415, text, "" + (slot.slotIndex + 1)));
                }
                return;
            }
            // Same trade confirmation as case 6, reached through the item panel's parent, which
            // has to be an InventoryTabbedFrame.
            case 23: {
                var itemPanel = (InventoryItemPanel) first;
                var item = (ItemEntry) second;
                var resource = (ResourceRef) third;
                ((InventoryTabbedFrame) itemPanel.parent).confirmTrade(item, resource);
                return;
            }
            // Like case 7, but the second-to-last packet value is 1 instead of -1.
            case 24: {
                var itemPanel = (InventoryItemPanel) first;
                var item = (ItemEntry) second;
                var other = (ItemEntry) third;
                if (item == null) {
                    itemPanel.getClass();
                    AppState.licenseState.notifyGame(Strings2.get(8580));
                } else {
                    InventoryTabbedFrame frame = (InventoryTabbedFrame) itemPanel.parent;
                    SlotInfo info = item.source;
                    frame.sendPacket(info.slot, info.timeSpan, other.source.timeSpan, (short) 1, (byte) -1);
                }
                return;
            }
            // Runs only while a target dialog is open, and closes that dialog first.
            case 25: {
                var frame = (InventoryTabbedFrame) first;
                var item = (ItemEntry) second;
                var pokemon = (PokemonInstance) third;
                TmTargetDialog dialog = frame.dialogPanel;
                if (dialog != null) {
                    frame.removeChild(dialog);
                    frame.dialogPanel = null;
                    // index of the first entry below 1, or -1 if none
                    int i = 0;
                    while (true) {
                        if (i >= 4) { i = -1; break; }
                        if (pokemon.info.values[i] < 1) break;
                        i++;
                        i = (byte) i;
                    }
                    // With values {3, 0, 2, 1} the index is 1 and the packet carries it. An index
                    // of 0, or -1 when all four are at least 1, opens the battle setup panel
                    // instead.
                    if (i > 0) {
                        SlotInfo info = item.source;
                        frame.sendPacket(info.slot, info.timeSpan, (TimeSpan) pokemon.cache, (short) 1, (byte) i);
                    } else {
                        frame.tradePanel = new BattleSetupPanel(frame, pokemon, item);
                        frame.setStatus(Strings2.format(TextStyle2.DEFAULT, 157, 39).replace('\n', ' '));
                        frame.addChild(frame.tradePanel);
                    }
                }
                return;
            }
            // Opens a "claim" menu at the panel with one action (string 5843, task kind 5) and a
            // cancel entry that carries no action.
            case 26: {
                var binder = (ListItemBinder) first;
                var gameObject = (GameObject) second;
                var panel = (ItemSlotPanel) third;
                binder.getClass();
                WrappingFilter menu = new WrappingFilter("claim");
                menu.addOption(Strings2.get(5843), new ActionTask16(binder, gameObject, 5));
                menu.addOption(Strings2.get(MessageKeys.CANCEL), null);
                KeyboardMenuManager.openMenu(menu, panel);
                return;
            }
            // Opens the same kind of menu at the main menu screen with three actions and a cancel
            // entry.
            case 27: {
                var binder = (ListItemBinder) first;
                var screen = (MainMenuScreen) second;
                var gameObject = (GameObject) third;
                binder.getClass();
                WrappingFilter menu = new WrappingFilter("claim");
                menu.addOption(Strings2.get(2300), new DispatchTask10(0, screen));
                menu.addOption(Strings2.get(5897), new ActionTask16(binder, gameObject, 3));
                menu.addOption(Strings2.get(5898), new ActionTask16(binder, gameObject, 4));
                menu.addOption(Strings2.get(MessageKeys.CANCEL), null);
                KeyboardMenuManager.openMenu(menu, screen);
                return;
            }
            // Queues a swap of the registry unit keyed by the creature's level cap into this
            // incubator slot; the default case does the same for the incubator screen.
            case 28: {
                var slot = (IncubatorSlot) first;
                var registry = (SlotRegistry) second;
                var pokemon = (PokemonInstance) third;
                slot.getClass();
                GameSession session = AppState.licenseState;
                short id = pokemon.stats.levelCap;
                session.queueSwap(new Unit2(registry, id), slot);
                return;
            }
            default: {
                var screen = (IncubatorScreen) first;
                var registry = (SlotRegistry) second;
                var pokemon = (PokemonInstance) third;
                screen.getClass();
                GameSession session = AppState.licenseState;
                short id = pokemon.stats.levelCap;
                session.queueSwap(new Unit2(registry, id), screen);
                return;
            }
        }
    }
}
