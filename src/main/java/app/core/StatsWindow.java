/*
 * A two-tab statistics window: a CardPanel holds a stats list in tab 0 and an event list with a
 * level control in tab 1. Index 0 of the counters and sequence arrays belongs to stats and index 1
 * to events, matching the boolean events flag. postPrefEvent sends a HeaderPacket on the session
 * connection, and the constructor sends one for stats right after building the layout.
 * requestStats switches to the first tab and sends a ValueSerializer for the given span. Key input
 * moves between tabs or closes the frame through the HUD.
 */
package app.core;

public final class StatsWindow extends ViewBase2 implements DialogListener {
   /**
    * The entries are read by postPrefEvent as the packet length; no code in this class writes
    * them.
    */
   public final short[] sequence = new short[2];
   public final MainHud hud;
   /**
    * The counters are bytes, so after reaching 127 the next pre-increment wraps to -128.
    */
   public final byte[] counters = new byte[2];
   public final TournamentTableScreen statsView;
   public final CardPanel tree;
   public final TournamentTableScreen eventView;
   public final DeviceLevelControl sink;
   public static final int DEFAULT_KIND = 0;

   public StatsWindow(MainHud hud) {
      super(true, true);
      AppState.initPlatform();
      this.hud = hud;
      this.setStyleClass("mm-stats-window");
      this.setTitle(Strings2.get(9152));
      this.setMode(1);
      this.setFrameListener(new FrameListener(this, 13, hud));
      this.tree = new CardPanel();
      // The outer layout puts the tree in both a horizontal and a vertical group, because the
      // layout positions a widget only on axes where it appears.
      Background layout = new Background();
      BaseChildGroup horizontal = new ParallelGroupLayout(layout);
      BaseChildGroup[] horizontalChildren = new BaseChildGroup[1];
      BaseChildGroup treeRow = new NodeB(layout);
      // The gap of 10 is set only on the horizontal sequential group, not on the vertical one.
      treeRow.setGap(10);
      treeRow.addWidgets(this.tree);
      horizontalChildren[0] = treeRow;
      horizontal.addGroups(horizontalChildren);
      layout.setHorizontalGroup(horizontal);
      BaseChildGroup vertical = new NodeB(layout);
      BaseChildGroup[] verticalChildren = new BaseChildGroup[1];
      BaseChildGroup treeColumn = new ParallelGroupLayout(layout);
      treeColumn.addWidgets(this.tree);
      verticalChildren[0] = treeColumn;
      vertical.addGroups(verticalChildren);
      layout.setVerticalGroup(vertical);
      this.statsView = new TournamentTableScreen(this, false);
      Widget statsList = new ListWidget(this.statsView);
      statsList.setStyleClass("stats");
      Background statsLayout = new Background();
      statsLayout.setHorizontalGroup(statsLayout.parallelGroup(statsList));
      statsLayout.setVerticalGroup(statsLayout.sequentialGroup(statsList));
      // The stats tab comes first, and its selection callback runs StateRunnable with state 0.
      this.tree.addTab(statsLayout, Strings2.get(9153)).setOnSelected(new StateRunnable(this, 0));
      this.eventView = new TournamentTableScreen(this, true);
      this.sink = new DeviceLevelControl(this);
      Widget eventList = new ListWidget(this.eventView);
      eventList.setStyleClass("stats");
      Background eventLayout = new Background();
      // On both axes the sink follows the event list in sequence, so it sits below the list, while
      // the parallel group aligns them horizontally.
      eventLayout.setHorizontalGroup(eventLayout.parallelGroup(eventList, this.sink));
      eventLayout.setVerticalGroup(eventLayout.sequentialGroup(eventList, this.sink));
      // The events tab is second, and its selection callback uses state 1.
      this.tree.addTab(eventLayout, Strings2.get(9154)).setOnSelected(new StateRunnable(this, 1));
      this.setContent(layout);
      // The first request is always for stats, matching the tab that is shown first.
      this.postPrefEvent(false);
   }

   @Override
   public final void onAttached(DrawContext context) {
      super.onAttached(context);
   }

   /**
    * Both release and onResume call the superclass first and then report this window to
    * WindowTracker.
    */
   @Override
   public final void release() {
      super.release();
      WindowTracker.update(this);
   }

   @Override
   public final void onResume(DrawContext context) {
      super.onResume(context);
      WindowTracker.update(this);
   }

   /**
    * Each title and value pair must be added to both roots, as a sequential row horizontally and a
    * parallel column vertically, or the labels are laid out on one axis only.
    */
   public static void addRow(String title, String value, Background layout) {
      Widget titleLabel = new TextLabel3(title);
      titleLabel.setStyleClass("label-title");
      Widget valueLabel = new TextLabel3(value);
      valueLabel.setStyleClass("label-name-value");
      BaseChildGroup root = layout.horizontalRoot;
      BaseChildGroup row = new NodeB(layout);
      row.addWidgets(titleLabel, valueLabel);
      root.addGroup(row);
      root = layout.verticalRoot;
      BaseChildGroup column = new ParallelGroupLayout(layout);
      column.addWidgets(titleLabel, valueLabel);
      root.addGroup(column);
   }

   public final void requestStats(TimeSpan span) {
      CardPanel tree = this.tree;
      // The first tab is selected only when more than one tab exists.
      if(tree.getTabCount() > 1) {
         tree.selectTab(tree.getTab(0));
      }

      ClientConnection2 connection = AppState.licenseState.connection;
      ValueSerializer request = new ValueSerializer();
      request.value = span;
      connection.sendPacket(request);
   }

   public final void postPrefEvent(boolean events) {
      // The counter is pre-incremented, so the first packet for a channel carries type 1.
      byte count = ++this.counters[events?1:0];
      GameSession session = AppState.licenseState;
      short last = this.sequence[events?1:0];
      ClientConnection2 connection = session.connection;
      HeaderPacket packet = new HeaderPacket();
      packet.type = count;
      packet.flag = events;
      packet.length = last;
      connection.sendPacket(packet);
   }

   @Override
   public final void refresh() {
      AppState.initPlatform();
      this.resetView();
      super.refresh();
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // Only events whose type passes the flag check and are key-down presses are matched against
      // the tab and close actions; anything else goes to the superclass.
      if(ConversionUtils.isFlagEnabled(event.type)) {
         if(event.isDown()) {
            int code = event.keyCode;
            if(DateFormats.matchesInput(code, ActionTypes.PREVIOUS_TAB)) {
               // A previous-tab key moves the tree back by one tab and consumes the event.
               this.tree.move(-1);
               return true;
            }

            if(DateFormats.matchesInput(code, ActionTypes.NEXT_TAB)) {
               this.tree.move(1);
               return true;
            }

            if(DateFormats.matchesInput(code, ActionTypes.CLOSE)) {
               // The close key hides the frame through the HUD instead of releasing the window
               // directly.
               this.hud.toggleIncubatorFrame(false);
               return true;
            }
         }
      }

      return super.handleInput(event);
   }

}
