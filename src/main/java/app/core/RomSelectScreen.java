/*
 * Runs a settings screen for choosing ROM and resource files. buildMenu lays out a locale picker
 * and one row per entry in romTypes, each with an install button and a slot button, and
 * refreshSlotLabels keeps the slot text in step with what AppState.prefs holds. loadRom checks a
 * chosen file against the requested type, stores the loaded object in AppState.prefs, records its
 * path in the DateFormats settings and saves them, then calls showLoadDialog. romLoaded, set by a
 * successful load, decides in close whether the data manager reloads or the screen goes back.
 * romTypes and slotButtons must be assigned before buildMenu, with slotButtons at least as long as
 * romTypes.
 */
package app.core;

import java.util.Arrays;

public final class RomSelectScreen extends ViewBase2 {
    /**
     * Shared by all instances; loadRom logs each candidate file and each loader failure through
     * it.
     */
    public static final Logger2 LOG = LoggerFactory.getLogger(RomSelectScreen.class);
    public Background rootPanel;
    /**
     * Type bytes shown as rows; each byte also serves as the string key for its row title and is
     * passed to that row's actions.
     */
    public byte[] romTypes;
    /**
     * Parallel to romTypes, so slot i belongs to romTypes[i]; buildMenu recreates the buttons and
     * refreshSlotLabels rewrites their text.
     */
    public Button3[] slotButtons;
    /**
     * updateProgress changes the bar only on calls where tryFire returns true.
     */
    public IntervalTimer romProgress;
    /**
     * Supplies dataSize and entrySize for the fractional progress mode.
     */
    public ArchiveExtractor romSize;
    public Button3 gearButton;
    public ProgressBar progressBar;
    /**
     * When true the bar shows romSize.dataSize divided by entrySize; otherwise progressFraction is
     * shown as stored.
     */
    public boolean useFractionProgress;
    public float progressFraction;
    /**
     * Set by each successful load in loadRom and not cleared here; once it is true, close reloads
     * data instead of going back.
     */
    public boolean romLoaded;

    public RomSelectScreen(boolean show_phase_sizes, boolean undo_on_back) {
        super(show_phase_sizes, undo_on_back);
    }

    /**
     * Can be called again to rebuild: an existing rootPanel and gearButton are removed before new
     * ones are created and added.
     */
    public final void buildMenu() {
        if (this.rootPanel != null) {
            removeChild(this.rootPanel);
            removeChild(this.gearButton);
        }
        setTitle(Strings2.get(1175));
        this.rootPanel = new Background();
        // The close button and the field gearButton both start with string 65; the field is later
        // given the gear icon theme and empty text.
        Button3 closeBtn = new Button3(Strings2.get(65));
        closeBtn.addListener(new ScreenAction(this, 3));
        this.gearButton = new Button3(Strings2.get(65));
        this.gearButton.addListener(new ScreenAction(this, 6));
        // This local gearButton is a separate button from the field of the same name; it is the
        // one laid out beside closeBtn.
        Button3 gearButton = new Button3(Strings2.get(1174));
        gearButton.setHint(Strings2.get(1173));
        gearButton.prefWidth = 150;
        gearButton.addListener(new StaticAction(7));
        Background gridBuilder = new Background();
        gridBuilder.setTheme("dialoglayout");
        NodeB horizontalGroup = new NodeB(gridBuilder);
        ParallelGroupLayout verticalGroup = new ParallelGroupLayout(gridBuilder);
        TextLabel3 label = new TextLabel3(Strings2.get(1332));
        label.setTheme("label-settings-title");
        // index ends as the position of the last locale code that matches DateFormats.language
        // ignoring case. With no match it stays -1 and the combo's selection is left as created.
        String[] locales = LocaleConfig.current.getLocaleCodes();
        String[] localeNames = new String[locales.length];
        int index = -1;
        for (int i = 0; i < localeNames.length; i++) {
            localeNames[i] = LocaleConfig.current.getDisplayName(locales[i]);
            if (DateFormats.language.equalsIgnoreCase(locales[i])) {
                index = i;
            }
        }
        ComboBox localeCombo = new ComboBox(new ObservableList(localeNames));
        if (index > -1) {
            localeCombo.setSelected(index);
        }
        localeCombo.addCallback(new ClickAction(this, locales, localeCombo, 10));
        // Each row adds a parallel group to horizontalGroup, and a sequential group followed by a
        // gap of 5 to verticalGroup; the row loop below follows the same pattern.
        horizontalGroup.addGroup(gridBuilder.parallelGroup(label, localeCombo));
        BaseChildGroup nodeA = gridBuilder.sequentialGroup(label, localeCombo);
        nodeA.addGap(5);
        verticalGroup.addGroup(nodeA);
        for (int i = 0; i < this.romTypes.length; i = (byte) (i + 1)) {
            byte rt = this.romTypes[i];
            // The type byte doubles as a string key, so type 2 is titled with string 2 followed by
            // a colon.
            String id = Strings2.get(rt);
            label = new TextLabel3(DuelUtils.concatStrings(id, ":"));
            label.setTheme("label-settings-title");
            Button3 installButton = new Button3(Strings2.get(1176));
            installButton.addListener(new ActionRunnable5(this, rt, 1));
            // A new slot button replaces whatever slotButtons[i] held; if the array is shorter
            // than romTypes this throws ArrayIndexOutOfBoundsException.
            this.slotButtons[i] = new Button3();
            this.slotButtons[i].addListener(new SlotAction(this, rt, id, 1));
            horizontalGroup.addGroup(gridBuilder.parallelGroup(label, installButton, this.slotButtons[i]));
            nodeA = gridBuilder.sequentialGroup(label, installButton, this.slotButtons[i]);
            nodeA.addGap(5);
            verticalGroup.addGroup(nodeA);
        }
        // This runs after the loop, so every slot button exists before its text is set.
        refreshSlotLabels();
        AppState.initPlatform();
        AppState.initPlatform();
        Button3 browseBtn = new Button3(Strings2.get(1162));
        browseBtn.addListener(new ScreenAction(this, 4));
        Button3 recentBtn = new Button3(Strings2.get(1163));
        recentBtn.addListener(new ScreenAction(this, 5));
        horizontalGroup.addGap(5);
        ParallelGroupLayout buttonLayout = new ParallelGroupLayout(gridBuilder);
        buttonLayout.addWidgets(browseBtn, recentBtn);
        // The 1174 button and the close button stand under them, where the screen is left.
        buttonLayout.addWidgets(gearButton, closeBtn);
        horizontalGroup.addGroup(buttonLayout);
        horizontalGroup.addGap(5);
        // The four bottom buttons join the vertical group in the same two pairs as in the
        // horizontal buttonLayout.
        NodeB fillerGroup = new NodeB(gridBuilder);
        fillerGroup.warnUselessGap();
        fillerGroup.addWidgets(browseBtn, recentBtn);
        fillerGroup.addWidgets(gearButton, closeBtn);
        fillerGroup.addGap(5);
        verticalGroup.addGroup(fillerGroup);
        gridBuilder.setHorizontalGroup(horizontalGroup);
        gridBuilder.setVerticalGroup(verticalGroup);
        // gridBuilder is placed in rootPanel through one group per direction, each with
        // warnUselessGap on both sides of it.
        fillerGroup = new NodeB(this.rootPanel);
        fillerGroup.warnUselessGap();
        fillerGroup.addWidget(gridBuilder);
        fillerGroup.warnUselessGap();
        this.rootPanel.setHorizontalGroup(fillerGroup);
        fillerGroup = new NodeB(this.rootPanel);
        fillerGroup.warnUselessGap();
        fillerGroup.addWidget(gridBuilder);
        fillerGroup.warnUselessGap();
        this.rootPanel.setVerticalGroup(fillerGroup);
        addChild(this.rootPanel);
        if (!AppState.isIOS()) {
            AppState.initPlatform();
        }
        AppState.initPlatform();
        // The field gearButton is re-themed as an icon with no text and added after rootPanel;
        // refresh positions it at the top right.
        this.gearButton.setTheme("mobile-gear-icon");
        this.gearButton.setText2("");
        addChild(this.gearButton);
    }

    /**
     * Always shows a toast from message 1184 with the type's string and refreshes the slot labels.
     * Only when isAndroid is false does it also open a modal confirmation holding a toggle and a
     * hint label.
     */
    public final void showLoadDialog(AssetKey key, byte type, boolean isAndroid) {
        App.instance.showToast(Strings2.format(1184, Strings2.get(type)));
        refreshSlotLabels();
        AppState.initPlatform();
        if (!isAndroid) {
            DialogLayoutPanel dialog = new DialogLayoutPanel();
            dialog.applyLayouts(new TextLabel3(Strings2.get(1140)));
            final ToggleButtonWidget armingToggle = new ToggleButtonWidget();
            TextLabel3 hintLabel = new TextLabel3(Strings2.get(1141));
            dialog.horizontalGroup.addGroup(dialog.parallelGroup(armingToggle, hintLabel));
            BaseChildGroup verticalGroup = dialog.verticalGroup;
            BaseChildGroup row = new NodeB(dialog);
            row.warnUselessGap();
            row.addWidget(armingToggle);
            row.addGap(10);
            row.addWidgets(hintLabel);
            row.warnUselessGap();
            verticalGroup.addGroup(row);
            // The key, type and toggle go to DeferredTask5, which is handed to ConfirmDialog8
            // along with null.
            ConfirmDialog8 confirm = new ConfirmDialog8(dialog, new DeferredTask5(this, key, type, armingToggle), null);
            confirm.modal = true;
            App.instance.showDialog(confirm);
        }
    }

    /**
     * Returns true only when a file was accepted and showLoadDialog was called. Every failure
     * shows a message and returns false, except a BufferSource with null content, which returns
     * false silently.
     */
    public final boolean loadRom(AssetKey key, byte type, boolean isAndroid) {
        String name = key.getName();
        // Integer division truncates, so a 3,500,000-byte file is logged as 3 MB.
        long mb = key.getSize() / 1048576L;
        LOG.info("Possible rom {} (size: {} MB)", name, Long.valueOf(mb));
        // Standard types are read through BufferSource and must report the same type; other types
        // are recognised by the tag in their ResourceHeader.
        if (Message2.isStandardType(type)) {
            String romName = Strings2.get(type);
            try {
                BufferSource data = new BufferSource(key);
                // An unknown image is refused by BufferSource (RomAccessException, caught below).
                if (data.content != null) {
                    if (data.getType() == type) {
                        // Only types 0 and 1 get a path setting and a prefs slot here. Any other
                        // matching standard type still returns true and shows the dialog without
                        // storing anything.
                        switch (type) {
                            case (byte) 0:
                                this.romLoaded = true;
                                DateFormats.frRoms = key.getPath();
                                DateFormats.saveConfig();
                                AppState.prefs.rom0 = data;
                                break;
                            case (byte) 1:
                                this.romLoaded = true;
                                DateFormats.emRoms = key.getPath();
                                DateFormats.saveConfig();
                                AppState.prefs.rom1 = data;
                                break;
                            default:
                                break;
                        }
                        showLoadDialog(key, type, isAndroid);
                        return true;
                    }
                    // A readable file of the wrong type reports message 1183 with its path and the
                    // wanted type's name.
                    App.instance.showMessage(Strings2.format(1183, key.getPath(), romName), null);
                }
                return false;
            } catch (RomAccessException cnfe) {
                cnfe.printStackTrace();
                App.instance.showMessage(Strings2.format(MessageKeys.UNREADABLE_ROM, romName), null);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                if (PartyState.isOutOfMemory(e)) {
                    LOG.error("OutOfMemoryError loading rom", e);
                    App.instance.showMessage(Strings2.get(MessageKeys.OUT_OF_MEMORY), null);
                    return false;
                }
                App.instance.showMessage(Strings2.format(1182, key.getName(), romName), null);
                return false;
            }
        }
        String cacheName = Strings2.get(type);
        try {
            ResourceHeader resources = new ResourceHeader(key);
            // Each branch needs both the requested type and a tag listed in that loader's TAGS. A
            // tag belonging to another type, an unmatched type, or a RomFormatException all fall
            // through to message 1183.
            if (type == (byte) 2 && Arrays.asList(AssetContext.TAGS).contains(resources.tag)) {
                AssetContext archive = new AssetContext(key);
                try {
                    // If loading fails, message 1144 is shown and prefs and the stored path stay
                    // unchanged, since both are assigned only after load succeeds.
                    archive.load();
                } catch (Exception e2) {
                    LOG.error("Error loading rom", e2);
                    App.instance.showMessage(Strings2.format(1144, cacheName), null);
                    return false;
                }
                AppState.prefs.archive = archive;
                this.romLoaded = true;
                DateFormats.ndsRoms = key.getPath();
                // Types 2 and 3 also set DateFormats.reloadPending before saving; type 4 does not.
                DateFormats.reloadPending = true;
                DateFormats.saveConfig();
                showLoadDialog(key, type, isAndroid);
                return true;
            } else if (type == (byte) 4 && Arrays.asList(SpriteCache.TAGS).contains(resources.tag)) {
                SpriteCache sprites = new SpriteCache(key);
                try {
                    sprites.load();
                } catch (Exception e2) {
                    LOG.error("Error loading rom", e2);
                    App.instance.showMessage(Strings2.format(1144, cacheName), null);
                    return false;
                }
                AppState.prefs.sprites = sprites;
                this.romLoaded = true;
                DateFormats.nds3Roms = key.getPath();
                DateFormats.saveConfig();
                showLoadDialog(key, type, isAndroid);
                return true;
            } else if (type == (byte) 3 && Arrays.asList(TileSpriteCache.TAGS).contains(resources.tag)) {
                TileSpriteCache cache = new TileSpriteCache(key);
                try {
                    cache.load();
                } catch (Exception e2) {
                    LOG.error("Error loading rom", e2);
                    App.instance.showMessage(Strings2.format(1144, cacheName), null);
                    return false;
                }
                AppState.prefs.tileSprites = cache;
                this.romLoaded = true;
                DateFormats.nds2Roms = key.getPath();
                DateFormats.reloadPending = true;
                DateFormats.saveConfig();
                showLoadDialog(key, type, isAndroid);
                return true;
            }
        } catch (RomFormatException rfx) {
            // reported below as an unsupported file
        } catch (Exception e) {
            LOG.error("Error loading rom", e);
            // Out-of-memory returns at once; other exceptions are logged and then reported as
            // unsupported below.
            if (PartyState.isOutOfMemory(e)) {
                App.instance.showMessage(Strings2.get(MessageKeys.OUT_OF_MEMORY), null);
                return false;
            }
        }
        // This names the file with key.getName, whereas the standard-type mismatch above uses
        // key.getPath.
        App.instance.showMessage(Strings2.format(1183, key.getName(), cacheName), null);
        return false;
    }

    /**
     * A slot reads string 1177 when prefs.hasRom reports its type, or when the type is 4 and
     * prefs.sprites is set. For example, type 4 with hasRom false but sprites loaded still shows
     * 1177. Empty slots show 1168 for type 2 and 1169 for every other type.
     */
    public final void refreshSlotLabels() {
        for (int i = 0; i < this.romTypes.length; i = (byte) (i + 1)) {
            String label;
            byte rt = this.romTypes[i];
            if (!AppState.prefs.hasRom(rt) && (rt != (byte) 4 || AppState.prefs.sprites == null)) {
                if (rt == (byte) 2) {
                    label = Strings2.get(1168);
                } else {
                    label = Strings2.get(1169);
                }
            } else {
                label = Strings2.get(1177);
            }
            this.slotButtons[i].setText2(label);
        }
    }

    /**
     * The superclass update runs first; the bar is touched only when it exists and the timer
     * fires.
     */
    @Override
    public final void updateProgress(DrawContext di) {
        super.updateProgress(di);
        if (this.progressBar != null && this.romProgress.tryFire()) {
            if (this.useFractionProgress) {
                ProgressBar progressBar = this.progressBar;
                // Float division: dataSize 250 and entrySize 1000 give 0.25, and an entrySize of 0
                // yields infinity or NaN rather than an exception.
                float f = ((float) this.romSize.dataSize) / this.romSize.entrySize;
                progressBar.setProgress(f);
            } else {
                this.progressBar.setProgress(this.progressFraction);
            }
        }
    }

    /**
     * Type 2 is required: with no archive in prefs the screen stays and message 1178 names type 2.
     * Otherwise a successful load triggers a data reload, and without one the screen goes back.
     */
    public final void close() {
        if (AppState.prefs.archive == null) {
            App.instance.showMessage(Strings2.format(1178, Strings2.get((byte) 2)), null);
        } else if (this.romLoaded) {
            AppState.dataManager.reload();
        } else {
            goBack();
        }
    }

    /**
     * The layout is invalidated before the superclass refresh; afterwards the gear button is
     * resized and aligned to TOPRIGHT with offset -68, 0.
     */
    @Override
    public final void refresh() {
        AppState.initPlatform();
        invalidateLayout();
        super.refresh();
        AppState.initPlatform();
        AppState.initPlatform();
        this.gearButton.adjustSize();
        this.gearButton.alignTo(Alignment2.TOPRIGHT, -68, 0);
    }

    /**
     * Uses key.toString as the path. A null or empty result is replaced by the literal UNKNOWN,
     * while a real path is passed to message 1185 with an extra "--" argument.
     */
    public static void showRomInfo(AssetKey key, String romName) {
        String path = key.toString();
        if (path == null || path.isEmpty()) {
            App.instance.showMessage(Strings2.format(1185, romName, "UNKNOWN"), null);
            return;
        }
        App.instance.showMessage(Strings2.format(1185, romName, path, "--"), null);
    }

    /** The path the settings keep for ROM type idx (0 to 4); "" when none is set. */
    public static String getRomPath(byte idx) {
        // The index order matches setRomPath and the paths loadRom writes: 0 frRoms, 1 emRoms, 2
        // ndsRoms, 3 nds2Roms, 4 nds3Roms.
        String[] paths = {DateFormats.frRoms, DateFormats.emRoms, DateFormats.ndsRoms, DateFormats.nds2Roms, DateFormats.nds3Roms};
        return idx >= 0 && idx < paths.length && paths[idx] != null ? paths[idx] : "";
    }

    /**
     * An index outside 0 to 4 changes no path, but the configuration is still saved; a null path
     * later reads back as "" through getRomPath.
     */
    public static void setRomPath(byte idx, String path) {
        switch (idx) {
            case (byte) 0:
                DateFormats.frRoms = path;
                break;
            case (byte) 1:
                DateFormats.emRoms = path;
                break;
            case (byte) 2:
                DateFormats.ndsRoms = path;
                break;
            case (byte) 3:
                DateFormats.nds2Roms = path;
                break;
            case (byte) 4:
                DateFormats.nds3Roms = path;
                break;
        }
        DateFormats.saveConfig();
    }
}
