package app.core;

import java.text.DecimalFormat;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The HUD's episode window: the episodes on offer (when they loop), the drop groups and the
 * exchanges a TrackDataPacket brings.
 */
public class Sorter extends WidgetBase2 {
    public boolean isDocked() {
        return false;
    }

    public int type;

    public Object record;

    /** The HUD the window stands on. */
    public MainHud hud;

    /** Whether the episodes loop; then clips holds them, else the episode types were updated in place. */
    public boolean looping;

    public EpisodeInfo[] clips;

    public SortableEntry[] segments;

    public SpriteData[] tracks;

    /** The sign-up choice bound last (SignupForm.bindAll): the chosen entry, its slots, clauses and tier. */
    public ComboItem boundItem;
    public BattleLayout[] boundSlots;
    public ClauseKey[] boundClauses;
    public MonsterInfo boundTier;

    /** Binds a sign-up form's choice (the chosen entry, its six slots, its clauses and tier) to the window. */
    public void bind(ComboItem selected, BattleLayout[] slots, ClauseKey[] clauses, MonsterInfo tier) {
        this.boundItem = selected;
        this.boundSlots = slots;
        this.boundClauses = clauses;
        this.boundTier = tier;
    }

    public Sorter() {
    }

    /**
     * Builds the window: with looping, a row per episode of clips with its button (DispatchTask12
     * 10: the episode's request); else a sign-up form per enabled episode kind, paired with its
     * alternate kind, and the sign-up's buttons (WorkItem 4 submit, 2 leave, 1 close); then the
     * sort box, the battle list's and the ranking's panes and the results button.
     */
    public Sorter(MainHud hud, boolean looping, EpisodeInfo[] clips, SortableEntry[] segments, SpriteData[] tracks) {
        this.hud = hud;
        this.looping = looping;
        this.clips = clips;
        this.segments = segments;
        this.tracks = tracks;
        this.layer = new LayerListener();
        this.layer.state = this;
        App.instance.scenes.activeLayer = this.layer;
        TableWidget2 table = new TableWidget2();
        // The code names no sort modes: the box offers the plain one (type 0).
        this.source = new ComboBox(new ObservableList(new SortMode[] {new SortMode()}));
        this.source.select(0);
        if (looping) {
            for (EpisodeInfo clip : clips) {
                Row row = new Row();
                row.info = clip;
                row.nameLabel.setText3(clip.describeEpisode());
                row.valueLabel.setText3(clip.formatAmount());
                row.button.setText2(Strings2.get(5515));
                row.button.addListener(new DispatchTask12(null, this, clip, 10));
                this.rows.add(row);
                this.layer.rows.add(row);
                table.model.add(row.nameLabel);
                table.model.add(row.valueLabel);
                table.model.add(row.label);
                table.model.add(row.button);
                table.model.addRow();
            }
        } else {
            for (EpisodeType kind : EpisodeType.VALUES) {
                if (kind.enabled && !kind.alternate) {
                    // The alternate kind shares the kind's baseId (as EpisodeInfo pairs them); a kind
                    // with none is its own.
                    EpisodeType other = kind;
                    for (EpisodeType type : EpisodeType.VALUES) {
                        if (type.alternate && type.baseId == kind.baseId) {
                            other = type;
                        }
                    }
                    // The battle box picked for the kind (ClientSettings.battleBoxHistory): the
                    // code names no boxes, so the first (0) is offered, shown as its number.
                    java.util.List boxes = java.util.Collections.singletonList(new ComboItem("1", (byte) 0));
                    SignupForm form = new SignupForm(this, kind, other, ClauseKey.findAll(kind.clauses), boxes);
                    this.layer.signupForms.add(form);
                    table.model.add(form.startCheckbox);
                    table.model.add(form.startLabel);
                    table.model.add(form.endCheckbox);
                    table.model.add(form.endLabel);
                    table.model.add(form.dropdown);
                    for (BattleLayout slot : form.slots) {
                        table.model.add(slot);
                    }
                    table.model.addRow();
                }
            }
            this.layer.submitButton = new Button3(Strings2.get(65));
            this.layer.submitButton.addListener(new WorkItem(this.layer, 4));
            Button3 leave = new Button3(Strings2.get(MessageKeys.CANCEL));
            leave.addListener(new WorkItem(this.layer, 2));
            Button3 close = new Button3(Strings2.get(MessageKeys.CLOSE));
            close.addListener(new WorkItem(this.layer, 1));
            table.model.add(this.layer.submitButton);
            table.model.add(leave);
            table.model.add(close);
            table.model.addRow();
        }
        this.container = new ScrollPane(null);
        this.dialogHost = new ScrollPane(null);
        this.sorterButton = new Button3("");
        table.model.add(this.source);
        table.model.addRow();
        table.model.add(this.container);
        table.model.addRow();
        table.model.add(this.dialogHost);
        table.model.addRow();
        table.model.add(this.sorterButton);
        this.setContent(table);
        this.setActive(true);
    }

    /** The back key closes the window, as its close button (WorkItem 1) does: its layer hides it. */
    @Override
    public boolean onInput(KeyEvent2 event) {
        if (event.isDown() && DateFormats.matchesInput(event.keyCode, ActionTypes.BACK)) {
            this.layer.close();
            return true;
        }
        return super.onInput(event);
    }

    /** The window's sign-up layer (its WorkItems' owner), the App's active layer, which the server's reset (73) clears. */
    public LayerListener layer;

    /** The order the battle list is sorted in (BattleListBuilder and SortToggleTask toggle it); null keeps the server's order. */
    public Comparator comparator;

    /** One button per listed battle, made again with the list. */
    public Button3[] buttons;

    /** Sorts the listed battles by comparator and builds the list again. */
    public void applySort(short tier, byte flag, Node3[] entries) {
        if (this.comparator != null) {
            Arrays.sort(entries, this.comparator);
        }
        new BattleListBuilder(this, tier, flag, entries, 2).run();
    }

    /** Lays the window out again from the data it holds: resize packs it to its preferred size. */
    public void refresh(boolean resize, boolean relayout) {
        if (resize) {
            pack();
        }
        if (relayout) {
            invalidate();
        }
    }

    public static DecimalFormat DECIMAL_FORMAT;

    public TextLabel3 timeLabel;

    /** The scroll pane the ranking table is shown in. */
    public ScrollPane dialogHost;

    public ScheduledTask2 pending;

    public static DecimalFormat decimalFormat;

    /** The sort mode picker (its entries are SortModes). */
    public ComboBox source;

    /** Sends the episode request to the server. */
    public void submit(RequestBundle request) {
        MatchDataWriter writer = new MatchDataWriter();
        writer.pattern = request;
        AppState.licenseState.connection.sendPacket(writer);
    }

    /**
     * Shows the ranking the server sent (ParticleSystemData): its rows, with the time given in
     * seconds, in the window's ranking table (DispatchRunnable3 kind 12).
     */
    public void showRanking(int seconds, byte kind, EpisodeType type, NamedNode2[] rows) {
        new DispatchRunnable3(this, rows, seconds, 12).run();
    }

    /** The row of the buddy state; a click on its item sets mode back to 0. */
    public ActionTarget buddyState;

    /** The sorting mode; 0 is the default order. */
    public int mode;

    /** The episode type picked; kept as the record the sorter shows. */
    public void onEpisodeType(EpisodeType info) {
        this.record = info;
    }

    /** The episode rows the window lists. */
    public final ArrayList<Row> rows = new ArrayList<>();

    /** The window's results button; its text follows the last updated row's results. */
    public Button3 sorterButton;
}
