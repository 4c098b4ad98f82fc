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
public class Sorter extends Widget {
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

    public Sorter(MainHud hud, boolean looping, EpisodeInfo[] clips, SortableEntry[] segments, SpriteData[] tracks) {
        this.hud = hud;
        this.looping = looping;
        this.clips = clips;
        this.segments = segments;
        this.tracks = tracks;
    }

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

    /** The scroll pane the ranking table is shown in; nothing sets it yet. */
    public ScrollPane dialogHost;

    public ScheduledTask2 pending;

    public static DecimalFormat decimalFormat;

    /** The sort mode picker (its entries are SortModes); nothing sets it yet. */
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

    public boolean reversed;

    /** The episode rows the window lists; nothing fills it yet. */
    public final ArrayList<Row> rows = new ArrayList<>();

    /** The button that shows the window; its text follows the last updated row's results. Nothing sets it yet. */
    public Button3 sorterButton;
}
