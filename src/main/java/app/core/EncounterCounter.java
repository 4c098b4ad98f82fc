package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Widget in the upper right that displays encounter counts. Toggling it
 * expands it to show the counts per entry.
 */
public final class EncounterCounter extends WidgetBase2 {

  public static final int ZERO_INDEX = 0;

  /** Flag indicating whether the widget is currently expanded or collapsed. */
  public boolean expanded = ClientSettings.encounterCounterExpanded;

  /** The widget to click to toggle the expand / collapse state of the widget. */
  public final Button3 toggleButton;

  /** The container for the inside contents of the widget. */
  public final TouchHandler contentPanel;

  public EncounterCounter() {
    enabled = true;
    AppState.initPlatform();
    focusable = false;
    setStyleName(expanded ? "encounter-counter-expanded" : "encounter-counter");
    setColumns(1);

    AppState.initPlatform();
    toggleButton = new Button3();
    toggleButton.setStyleName(expanded ? "minimizeButton" : "maximizeButton");
    // Clicking the button calls toggle through this task.
    toggleButton.addListener(new DispatchTask24(24, this));

    AppState.initPlatform();
    addPropertyListener(new PropertyListener(this, 1));

    contentPanel = new TouchHandler(this);
    contentPanel.setStyleName("content");

    // contentPanel must already exist, because rebuildRows fills its layout.
    rebuildRows();

    addChild(contentPanel);
  }

  public static TableWidget2 createRow(
    TextureCacheRegion r,
    String label,
    int count,
    boolean swap
  ) {
    final TableWidget2 row = new TableWidget2();

    final TextLabel3 counter = new TextLabel3("" + count);
    final SpriteLabel icon = new SpriteLabel();
    icon.model.setAtlasFrames(r);
    AppState.initPlatform();
    icon.model.scale = 2.0f;
    icon.setSize(40, 72);
    // Only the header row uses swap, which picks offset (17, 11) instead of (4, -8).
    if (swap) {
      icon.model.setOffset(17, 11);
    } else {
      icon.model.setOffset(4, -8);
    }
    icon.setStyleName("icon");
    final TextLabel3 labelLabel = new TextLabel3(label);
    labelLabel.setStyleName("label-left");

    icon.disabled = true;
    labelLabel.disabled = true;
    counter.disabled = true;

    Layout2 layout = row.model;

    layout.add(icon);
    layout.add(labelLabel);
    AppState.initPlatform();
    Cell2 cell = layout.add(counter);
    cell.setPadding(8.0f);
    cell.setHeight(30.0f);

    return row;
  }

  /** Toggle the minimize / maximize state of the encounter counter. */
  public final void toggle() {
    expanded = !expanded;
    toggleButton.updateStyleName(expanded ? "minimizeButton" : "maximizeButton");
    updateStyleName(expanded ? "encounter-counter-expanded" : "encounter-counter");
    // Persists the state so later widgets start expanded or collapsed the same way.
    ClientSettings.encounterCounterExpanded = expanded;
    ClientSettings.dirty = true;
    // Rebuilding adds or removes the per-entry rows for the new state.
    rebuildRows();
  }

  /**
   * Rebuild the row contents of the encounter counter. Once three entries are
   * shown, the counts of the remaining entries are grouped into another row.
   */
  public final void rebuildRows() {
    // When set, the header uses queue.pending and rows use priority; otherwise total and rank are
    // used.
    final boolean shouldShowTotal = ClientSettings.encounterCounterShowTotal;

    final PacketQueue queue = AppState.licenseState.currentQueue();
    // With no queue, the existing rows are left as they were, since the layout is not cleared.
    if (queue == null) {
      return;
    }

    final Layout2 layout = contentPanel.model;
    layout.clear();

    final TextureCacheRegion t =
      TileCache.instance.getTile((short) 5004).newRegion();

    final TableWidget2 row = createRow(
        t, Strings2.get(8196),
        shouldShowTotal ? queue.pendingCount : queue.sequence,
        true);
    layout.add(row).finish();
    layout.row();

    // Hide rest of encounter counter contents when collapsed
    if (!expanded) {
      return;
    }

    ArrayList timers = queue.snapshotChannels();
    // Entries follow TimedEntry3's natural order.
    Collections.sort(timers);

    int others = 0;
    int shown = 0;
    for (TimedEntry3 timer : (ArrayList<TimedEntry3>) timers) {
      // After three rows are shown, the counts of all remaining entries are summed into one row.
      if (shown >= 3) {
        others += shouldShowTotal ? timer.priority : timer.rank;
        continue;
      }
      final int total =
        shouldShowTotal ? timer.priority : timer.rank;
      // Zero counts get a row only when pinned, and skipped entries do not count toward the three.
      if (total == 0 && !timer.pinned) {
        continue;
      }

      final ItemRegistry3 defa = ItemRegistry3.instance();
      final short id = timer.code;
      final Unit3 prototype =
        defa.findByCode(id);

      final TableWidget2 trow = createRow(
          IconFactory.INSTANCE.getTiles((byte) 0, IconFactory.normalizeStyleId((byte) 0, id), false, false)[0],
          prototype.getName(false), total, false);
      layout.add(trow).finish();
      layout.row();
      shown++;
    }
    // The grouped row is omitted when the remaining entries sum to zero.
    if (others == 0) {
      return;
    }

    final TableWidget2 trow = createRow(
        IconFactory.INSTANCE.getTiles((byte) 0, (short) 0, false, false)[0],
        Strings2.get(8197), others, false);
    layout.add(trow).finish();
    layout.row();
  }

  /**
   * Lays out the encounter counter and positions it at the top right of the
   * screen.
   */
  @Override
  public final void refresh() {
    contentPanel.layoutChildren();
    layoutChildren();

    positionTopRight();
    super.refresh();
    AppState.initPlatform();
  }

  public final void positionTopRight() {
    AppState.initPlatform();
    // When the hotbar swap setting is on, the minimap height is used instead of the hotkey bar
    // height.
    final int hotbarHeight =
          DateFormats.hotbarSwapParty
              ? MainHud.instance.minimap.height
              : MainHud.instance.hotkeyBar.height;
    final Widget upper =
      App.instance.upperPanel;
    final Widget leader =
      App.instance.leaderPanel;
    int y = 0;
    if (upper != null) {
      y -= upper.height;
    }
    if (leader != null) {
      y -= leader.height;
    }

    // Takes the more negative of the two offsets, minus 10. For example, hotbar 60, upper 40 and
    // leader 30 give min(-60, -70) - 10 = -80.
    this.place(Alignment2.TOPRIGHT, Math.min(-hotbarHeight, y) - 10, 20);
  }
}
