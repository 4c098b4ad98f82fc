package app.core;

import java.util.ArrayList;

/**
 * The mod library screen: the active mods in load order, edited here and saved to the
 * {@link ModStore}; dirty once a change needs the game restarted to take effect. While a mod is
 * being installed, widget is its progress panel and progress how much of it is copied.
 * <p>
 * Its rows and buttons run the first commit's actions: a row's toggle and remove
 * (DispatchRunnable2 8, 9), up and down (ItemAction 1, 0); the screen's install (the document
 * picker, DispatchRunnable2 3, then ModInstaller 0), save, cancel and export (GameActionTask 1, 0,
 * 2). The code names no texts for its buttons: save and cancel show the code's OK and cancel
 * texts, the others symbols.
 */
public final class ModLibrary extends ViewBase2 implements FileLoader {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(ModLibrary.class);

    /** The file names of the active mods, first loaded first. */
    public final ArrayList entries = new ArrayList();
    public boolean dirty;
    public LabelHolder widget;
    public float progress;

    /** The rows and the screen's buttons, laid out as the ROM screen's panel is. */
    public Background panel;
    public final Button3 installButton = new Button3("+");
    public final Button3 saveButton = new Button3(Strings2.get(MessageKeys.OK));
    public final Button3 cancelButton = new Button3(Strings2.get(MessageKeys.CANCEL));
    public final Button3 exportButton = new Button3(">");

    public ModLibrary() {
        super(true, true);
        installButton.addListener(new DispatchRunnable2(AppState.dataManager, this, new String[] {"zip"}, 3));
        saveButton.addListener(new GameActionTask(this, 1));
        cancelButton.addListener(new GameActionTask(this, 0));
        exportButton.addListener(new GameActionTask(this, 2));
        reload();
    }

    /** Shows the list again after its entries changed. */
    public void refresh() {
        rebuild();
    }

    /**
     * Builds the rows again: one per installed mod, the active ones first in load order, each with
     * its label, its toggle (on while active), up, down and remove; then the screen's buttons.
     */
    public void rebuild() {
        if (panel != null) {
            removeChild(panel);
        }
        panel = new Background();
        ArrayList rows = new ArrayList();
        for (Object name : entries) {
            ModRecord record = ModStore.INSTANCE.findByName((String) name);
            if (record != null && !rows.contains(record)) {
                rows.add(record);
            }
        }
        for (Object item : ModStore.INSTANCE.items) {
            if (!rows.contains(item)) {
                rows.add(item);
            }
        }
        ParallelGroupLayout across = new ParallelGroupLayout(panel);
        NodeB down = new NodeB(panel);
        for (Object item : rows) {
            ModRecord record = (ModRecord) item;
            // Only an active mod has a place in the load order to move (ItemAction 0 takes no
            // absent one), so an inactive mod's up and down are off.
            boolean active = entries.contains(record.asset.name());
            ToggleButtonWidget toggle = new ToggleButtonWidget();
            toggle.setChecked(active);
            toggle.addListener(new DispatchRunnable2(this, record, toggle, 8));
            Button3 up = new Button3("^");
            up.addListener(new ItemAction(this, record, 1));
            Button3 downButton = new Button3("v");
            downButton.addListener(new ItemAction(this, record, 0));
            up.setEnabled(active);
            downButton.setEnabled(active);
            Button3 remove = new Button3("X");
            remove.addListener(new DispatchRunnable2(this, record, remove, 9));
            Widget[] row = {new TextLabel3(record.label), toggle, up, downButton, remove};
            across.addGroup(panel.sequentialGroup(row));
            down.addGroup(panel.parallelGroup(row));
        }
        Widget[] buttons = {installButton, saveButton, cancelButton, exportButton};
        across.addGroup(panel.sequentialGroup(buttons));
        down.addGroup(panel.parallelGroup(buttons));
        panel.setHorizontalGroup(across);
        panel.setVerticalGroup(down);
        addChild(panel);
        invalidate();
    }

    /**
     * Lays the screen out over the root, its panel at its own size in the middle (as
     * ConfirmDialog8's refresh), the install's panel at the top; refresh rebuilds the rows instead.
     */
    @Override
    public void layout() {
        if (parent != null) {
            fillParent();
        }
        panel.pack();
        panel.setAlignment(Alignment2.CENTER);
        if (widget != null) {
            widget.pack();
            widget.setAlignment(Alignment2.TOP);
        }
    }

    /**
     * The install's file, picked through the document picker: its info.xml is what lets it install
     * (strict), it is copied into mods/ under its name by ModInstaller 0 off the GUI thread, and the
     * progress panel shows meanwhile. The copy under way is marked by installing.tmp in the app's
     * files (a choice: the code names no marker, and mods/ is listed whole at the start).
     */
    @Override
    public void load(AssetKey file) {
        ModRecord record = new ModRecord(file);
        record.strict = true;
        AndroidFileResolver files = (AndroidFileResolver) ServiceRegistry2.renderer;
        AssetKey destination = files.localFile("mods").child(file.name());
        widget = new LabelHolder();
        addChild(widget);
        TaskScheduler.INSTANCE.execute(new ModInstaller(this, record, destination, file, files.localFile("installing.tmp"), 0));
    }

    /** Goes back to the active list as saved, dropping the edits. */
    public void reload() {
        entries.clear();
        entries.addAll(ModStore.INSTANCE.active);
        rebuild();
    }

    /**
     * Saves the edited list to the store and to the settings (read back at the next start); a list
     * that differs from the saved one makes it dirty.
     */
    public void update() {
        ArrayList saved = ModStore.INSTANCE.active;
        if (!saved.equals(entries)) {
            saved.clear();
            saved.addAll(entries);
            DateFormats.setEnabledMods(entries);
            DateFormats.saveConfig();
            dirty = true;
        }
    }

    /** Clears the finished install's progress. */
    public void reset() {
        progress = 0.0F;
        rebuild();
    }
}
