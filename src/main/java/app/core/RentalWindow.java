/*
 * Builds a window where the user picks monsters from a scrolling grid into a fixed number of
 * slots. The constructor chooses the candidate list by mode, lays out the grid, the slot views and
 * one or two buttons, then may prefill the slots. placeItem fills the first free slot, and
 * buildPanels rebuilds the grid in rows of seven from the items and the filter text. refreshState,
 * which both of them call, decides from the filled slots and the flag bits which grid buttons are
 * usable.
 */
package app.core;

import java.util.Arrays;

public final class RentalWindow extends WidgetBase2 {
   public static final int DEFAULT_MODE = 0;
   /**
    * A null entry is an empty slot, and placeItem fills the first null.
    */
   public final PokemonInstance[] slots;
   /**
    * The index into items that each slot was filled from, or -1 while the slot is empty.
    */
   public final byte[] slotSources;
   public final byte mode;
   /**
    * Bits read by the layout and by refreshState: 1 adds the second button, 2 blocks shared
    * families, 4 blocks repeated unit ids, 8 prefills the slots, 16 blocks shinyValue above 50 and
    * 32 blocks restricted monsters.
    */
   public final byte flags;
   public final byte slotCount;
   public PokemonInstance[] items = null;
   public final SlotView[] slotViews;
   public final EditField filter;
   public final ShortSet usedIds = new ShortSet();
   public final ShortSet usedGroups = new ShortSet();
   public final ScrollPane layout;
   public final Background graph;
   public final Button3 upButton;
   public final Button3 downButton;
   /**
    * Starts as an empty array rather than null, so refreshState can run from placeItem during
    * prefill before buildPanels has made any buttons.
    */
   public MonsterDexButton[] panels = new MonsterDexButton[0];

   public RentalWindow(MainHud hud, byte mode, byte targetId, byte slotCount, byte flags, PokemonInstance[] itemList) {
      this.slotCount = slotCount;
      this.flags = flags;
      this.mode = mode;
      // Modes 0 and 2 use the list passed in; mode 1 takes the values of the active license
      // window.
      switch (mode) {
         case 0:
         case 2:
            this.items = itemList;
            break;
         case 1:
            this.items = AppState.licenseState.getWindow(Flags.ACTIVE).values();
      }

      ColorValue white = new ColorValue((byte)-1, (byte)-1, (byte)-1, (byte)-1);
      OwnerElapsedTimer timer = new OwnerElapsedTimer(this);
      this.fader = new ColorFader(timer, white);
      this.setStyleId("mm-rental-window");
      this.setTitle(Strings2.get(5511));
      this.setWindowMode(1);
      this.layout = new ScrollPane(null);
      // More than seven items, the width of one button row, selects scrollbar policy 2; otherwise
      // policy 3 is used.
      if (this.items.length > 7) {
         this.layout.setScrollbarPolicy(2);
      } else {
         this.layout.setScrollbarPolicy(3);
      }

      this.graph = new Background();
      this.upButton = new Button3(Strings2.get(5512));
      // Both buttons use CloseTask with the same target and hud, told apart only by the last
      // argument: 0 here and 1 for the second button.
      this.upButton.addListener(new CloseTask(this, targetId, hud, 0));
      this.downButton = new Button3(Strings2.get(MessageKeys.SECONDARY_LABEL));
      this.downButton.addListener(new CloseTask(this, targetId, hud, 1));
      this.slots = new PokemonInstance[slotCount];
      this.slotSources = new byte[slotCount];
      this.slotViews = new SlotView[slotCount];

      for (byte i = 0; i < slotCount; i++) {
         this.slotViews[i] = new SlotView(this, i);
         this.slotSources[i] = -1;
      }

      this.filter = new EditField(null);
      this.filter.notifyOnChange = true;
      this.filter.setChangeListener(new CommandDispatcher(11, this));
      Background parallel = this.graph;
      Background sequential = this.graph;
      BaseChildGroup vChain = DuelUtils.newVerticalGroup(parallel, sequential);
      parallel = this.graph;
      sequential = this.graph;
      BaseChildGroup hChain = DuelUtils.newHorizontalGroup(parallel, sequential);
      // Each component goes into both chains: the scroll pane directly, and the slot views as a
      // row in vChain and as a column in hChain.
      vChain.addGroup(this.layout);
      hChain.addGroup(this.layout);
      parallel = this.graph;
      sequential = this.graph;
      BaseChildGroup slotRow = DuelUtils.newHorizontalGroup(parallel, sequential);
      slotRow.addGroup(this.slotViews);
      vChain.addGroup(slotRow);
      parallel = this.graph;
      sequential = this.graph;
      BaseChildGroup slotCol = DuelUtils.newVerticalGroup(parallel, sequential);

      for (byte i = 0; i < slotCount; i++) {
         if (i > 0) {
            slotCol.addFlexibleGap();
         }

         slotCol.addGroup(this.slotViews[i]);
      }

      hChain.addGroup(slotCol);
      BaseChildGroup buttonRow;
      // With bit 1 set, both buttons are laid out together; otherwise only the first button is
      // placed in the layout.
      if ((this.flags & 1) != 0) {
         vChain.addGroup(this.graph.createParallelGroup(this.upButton, this.downButton));
         vChain.addFlexibleGap();
         buttonRow = this.graph.createSequentialGroup(this.upButton, this.downButton);
      } else {
         vChain.addGroup(this.graph.createSequential(this.upButton));
         vChain.addFlexibleGap();
         buttonRow = this.graph.createParallel(this.upButton);
      }

      hChain.addGroup(buttonRow);
      this.graph.setVerticalGroup(vChain);
      this.graph.setHorizontalGroup(hChain);
      this.setContent(this.graph);
      // flag 8: fill every slot with the item at the same index
      if ((this.flags & 8) != 0) {
         // Tries items[i] for each slot i. placeItem ignores indices past the end of items and
         // monsters already placed, so those slots stay empty.
         for (byte i = 0; i < slotCount; i++) {
            this.placeItem(i);
         }
      }

      // The grid is built after prefill, so its first tinting already sees the prefilled slots.
      this.buildPanels();
      this.refreshState();
   }

   public void placeItem(byte index) {
      // Out-of-range indices and monsters already in a slot (matched by equals through
      // Arrays.asList) are ignored, and if no slot is empty the call does nothing.
      if (index >= 0 && index < this.items.length) {
         PokemonInstance monster = this.items[index];
         if (!Arrays.asList(this.slots).contains(monster)) {
            for (int j = 0; j < this.slots.length; j++) {
               if (this.slots[j] == null) {
                  this.slots[j] = monster;
                  this.slotSources[j] = index;
                  SlotView slotElem = this.slotViews[j];
                  slotElem.setSpecies(monster.info.unitId);
                  // Mode 2 shows only the display name, and other modes show the full Formatter
                  // description, the same choice refreshState makes for grid tooltips.
                  if (this.mode == 2) {
                     slotElem.setTooltip(monster.getDisplayName());
                  } else {
                     slotElem.setTooltip(Formatter.describe(monster, false, false, false));
                  }

                  slotElem.icon.setSize(36, 36);
                  // Returning here fills only the first empty slot. For example, with slots [A,
                  // null, null] the monster goes to slot 1 and slotSources[1] becomes index.
                  this.refreshState();
                  return;
               }
            }
         }
      }
   }

   @Override
   public void relayout() {
      super.relayout();
   }

   @Override
   public void onEvent(SharedLoggerContract event) {
   }

   public void buildPanels() {
      Background graph = new Background();
      BaseChildGroup yChain = new NodeB(graph);
      BaseChildGroup xChain = new ParallelGroupLayout(graph);
      // Sized for every item, but only matching non-null items are stored, from index 0 up. The
      // leftover entries stay null, and refreshState skips them.
      this.panels = new MonsterDexButton[this.items.length];
      MonsterDexButton[] row = new MonsterDexButton[7];
      int total = 0;
      byte count = 0;

      for (PokemonInstance monster : this.items) {
         if (monster != null) {
            Unit3 gunit = ItemRegistry3.instance().findByCode(monster.info.unitId);
            EditField filter = this.filter;
            // An empty filter accepts every monster; otherwise the unit's name must contain the
            // lowercased filter text.
            if (filter.getTextLength() <= 0 || AddressUtil.containsText(gunit.getName(false), filter.getText().toLowerCase())) {
               row[count] = new MonsterDexButton(this, monster, count, this.mode != 2);
               this.panels[total++] = row[count];
               count++;
               // a full row of seven panels
               if (count % 7 == 0) {
                  BaseChildGroup yBox = new ParallelGroupLayout(graph);
                  yBox.addGroup(row);
                  yChain.addGroup(yBox);
                  BaseChildGroup xBox = new NodeB(graph);
                  xBox.addGroup(row);
                  xChain.addGroup(xBox);
                  row = new MonsterDexButton[7];
                  count = 0;
               }
            }
         }
      }

      // The last partial row is copied into an array of exactly count entries, so unused entries
      // in the row array are not added.
      if (count > 0) {
         MonsterDexButton[] rowButtons = new MonsterDexButton[count];

         for (int i = 0; i < count; i++) {
            rowButtons[i] = row[i];
         }

         BaseChildGroup yBox = new ParallelGroupLayout(graph);
         yBox.addGroup(rowButtons);
         yChain.addGroup(yBox);
         BaseChildGroup xBox = new NodeB(graph);
         xBox.addGroup(rowButtons);
         xChain.addGroup(xBox);
      }

      graph.setVerticalGroup(yChain);
      graph.setHorizontalGroup(xChain);
      // Replacing the scroll pane's content drops the previous buttons, which is why every filter
      // change rebuilds all of them.
      this.layout.setContent(graph);
      this.refreshState();
      super.relayout();
   }

   public void refreshState() {
      // Both sets are cleared first, so a slot emptied since the last call no longer blocks
      // anything.
      this.usedIds.clear();
      this.usedGroups.clear();

      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null) {
            this.usedIds.addValue(this.slots[i].info.unitId);
            this.usedGroups.addValue(this.slots[i].info.getFamilyId());
         }
      }

      boolean hasEmpty = false;

      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] == null) {
            hasEmpty = true;
         }
      }

      // Each button's tooltip is cleared and its fader is created on first use, then the first
      // check below that applies sets its state.
      for (MonsterDexButton el : this.panels) {
         if (el != null) {
            el.setTooltip(null);
            if (el.fader == null) {
               OwnerElapsedTimer timer = new OwnerElapsedTimer(el);
               el.fader = new ColorFader(timer);
            }

            PokemonInstance monster = el.monster;
            ColorFader fader;
            ColorValue tint;
            // Excluded monsters and these five unit ids are always disabled and dimmed, with no
            // tooltip, whatever the flags.
            if (!monster.info.isExcluded() && monster.info.unitId != 150 && monster.info.unitId != 249 && monster.info.unitId != 384 && monster.info.unitId != 493 && monster.info.unitId != 647) {
               if (Arrays.asList(this.slots).contains(monster)) {
                  if (this.mode == 2) {
                     el.setTooltip(monster != null ? monster.getDisplayName() : "");
                  } else {
                     el.setTooltip(Formatter.describe(monster, false, false, false));
                  }

                  el.setEnabled(false);
                  fader = el.fader;
                  tint = new ColorValue((byte)0, (byte)0, (byte)0, (byte)55);
               } else if ((this.flags & 4) != 0 && this.usedIds.containsKey(monster.info.unitId)) {
                  el.setTooltip(Strings2.get(5723));
                  el.setEnabled(false);
                  fader = el.fader;
                  tint = new ColorValue((byte)0, (byte)0, (byte)0, (byte)55);
               } else if ((this.flags & 2) != 0 && monster.info.getFamilyId() > 0 && this.usedGroups.containsKey(monster.info.getFamilyId())) {
                  el.setTooltip(Strings2.get(5724));
                  el.setEnabled(false);
                  fader = el.fader;
                  tint = new ColorValue((byte)0, (byte)0, (byte)0, (byte)55);
               } else if ((this.flags & 16) != 0 && monster.stats.shinyValue > 50) {
                  el.setTooltip(Strings2.format(5740, String.valueOf(50)));
                  el.setEnabled(false);
                  fader = el.fader;
                  tint = new ColorValue((byte)0, (byte)0, (byte)0, (byte)55);
               } else if ((this.flags & 32) != 0 && monster.info.isRestricted()) {
                  el.setTooltip(Strings2.get(5726));
                  el.setEnabled(false);
                  fader = el.fader;
                  tint = new ColorValue((byte)0, (byte)0, (byte)0, (byte)55);
               } else {
                  if (this.mode == 2) {
                     el.setTooltip(monster != null ? monster.getDisplayName() : "");
                  } else {
                     el.setTooltip(Formatter.describe(monster, false, false, false));
                  }

                  el.setEnabled(true);
                  fader = el.fader;
                  tint = ColorValue.WHITE;
               }
            } else {
               el.setEnabled(false);
               fader = el.fader;
               tint = new ColorValue((byte)0, (byte)0, (byte)0, (byte)55);
            }

            // Blocked buttons fade to black at alpha 55 and usable ones fade to white, with a
            // duration argument of 250.
            fader.setColorAnimated(tint, 250);
         }
      }

      // The first button is enabled only when no slot is empty, so with zero slots it is always
      // enabled.
      this.upButton.setEnabled(!hasEmpty);
   }
}
