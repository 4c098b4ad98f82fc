/*
 * Builds and keeps up to date a two-sided exchange window over a shared SlotPair3 state. The left
 * panel shows the local side (state.side) and the right panel the other side, each with a money
 * readout, six party slots, an overflow button and six box slots. The constructor creates every
 * widget once and wires the local side's slots, spinner and buttons to runner objects that carry
 * the state, while the other side's widgets get no listeners. Each frame, update checks the
 * state's pools and dirty flag, and on a change refreshSlots rewrites the slots, money figures and
 * button texts from the state. showConfirmDialog builds a per-side summary with stat tallies,
 * creature cards from createCreatureCard and item rows, then shows it centered on the HUD, behind
 * a warning dialog first when warnings are collected.
 */
package app.core;


import java.text.NumberFormat;
import java.util.HashMap;

import java.util.Arrays;
public final class MultiSelection extends BaseContainer {
    public static final Logger2 LOG = LoggerFactory.getLogger(MultiSelection.class);

   /**
    * Color the notice bar is set to in the constructor; it stays in place until refreshSlots finds
    * the other side's sideFlagsA entry set.
    */
   public static final ColorValue SLOT_MASK_SELF;
   /**
    * Color the notice bar fades to, over 300, once refreshSlots sees the other side's sideFlagsA
    * entry set.
    */
   public static final ColorValue SLOT_MASK_OTHER;
   /**
    * Confirmation screen from the latest showConfirmDialog call, null until the first call.
    * showConfirmDialog disposes any earlier one before building a new one, and dispose tears it
    * down with the window.
    */
   public ResultScreen dialog;
   /**
    * Row 0 holds the local side's six party slots and row 1 the other side's. refreshSlots fills
    * both rows by column index from the matching pool.
    */
   public final Unit2[][] partySlots;
   /**
    * One overflow button per row of partySlots. refreshSlots gives it text and shows it when that
    * side's pool holds more than six entries.
    */
   public final Button3[] overflowLabels;
   /**
    * Indexed like partySlots, with row 0 local and row 1 the other side. refreshSlots maps
    * state.cells by owner index to these rows.
    */
   public final BoxSlotWidget[][] boxSlots;
   {
      // The instance initializer runs before the constructor body, so both maps exist before any
      // listener created in the constructor can reach this window.
      messages = new HashMap();
      labelCache = new HashMap();
   }
   /**
    * showConfirmDialog walks these entries with a MessageCollector, and any text it gathers is
    * shown as a warning before the summary.
    */
   public final HashMap messages;
   public final HashMap labelCache;
   /**
    * Shared state read by update, refreshSlots and showConfirmDialog. Index side is the local side
    * and getOtherSide() the counterpart, in counts, pools, cells and both flag arrays.
    */
   public final SlotPair3 tradeState;
   public final Button3 titleLabel;
   public final LabelWidget noticeBar;
   public final HideableNode confirmButton;
   public final HideableNode cancelButton;
   public final TableWidget2 mainPanel;
   /**
    * Local money amount. The TaskRunner with id 1 listens to it, and refreshSlots overwrites it
    * with counts[side] on every refresh.
    */
   public final BoundedIntValue goldSpinner;
   public final LocaleNumberField valueAdjuster;
   public final HideableNode readyButton;
   public final TableWidget2 partyLayout;
   /**
    * Read-only money readout for the other side. It stays disabled and takes the other side's
    * count in refreshSlots.
    */
   public final TextLabel3 goldLabel;
   /**
    * Help button added straight to the window beside the main panel. refresh shows it again,
    * top-aligned, after every layout pass.
    */
   public final ResizableButton tooltipButton;

   static {
      SLOT_MASK_SELF = new ColorValue((byte) -1, (byte) 89, (byte) 123, (byte) -1);
      SLOT_MASK_OTHER = new ColorValue((byte) 89, (byte) -1, (byte) 123, (byte) -1);
   }

   /**
    * Builds the whole window once from the given state. The order matters because each layout adds
    * widgets created earlier, and refreshSlots expects every entry of partySlots, boxSlots and
    * overflowLabels to exist. The slots' enabled states come from state.visible and state.active
    * as read here.
    */
   public MultiSelection(SlotPair3 state) {
      super(true, true);
      AppState.initPlatform();
      partySlots = new Unit2[2][6];
      overflowLabels = new Button3[2];
      boxSlots = new BoxSlotWidget[2][6];
      tradeState = state;
      // Closing the window is routed to a CommandTask2 with id 18.
      setOnClose(new CommandTask2(18));
      ColorValue white = new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1);
      // The window's fader runs on a timer owned by this window and starts from the color built
      // just above.
      OwnerElapsedTimer timer = new OwnerElapsedTimer(this);
      ColorFader fader = new ColorFader(timer, white);
      ((Widget) this).fader = fader;
      this.setStyleName("trade-frame");
      this.setTitle(Strings2.get(1950));
      this.setColumnCount(1);
      Object armedKey = Button3.armedKey;
      String titleText = Strings2.get(1951);
      this.titleLabel = new Button3(titleText);
      String noticeText = Strings2.get(1952);
      LabelWidget notice = new LabelWidget(noticeText);
      // The notice bar gets its own timer and fader. That fader serves as both its label style and
      // its fader, so the animated color change in refreshSlots affects its text.
      OwnerElapsedTimer noticeTimer = new OwnerElapsedTimer(notice);
      ColorFader noticeFader = new ColorFader(noticeTimer);
      notice.labelStyle = noticeFader;
      notice.fader = noticeFader;
      this.noticeBar = notice;
      noticeFader.setColor(SLOT_MASK_SELF);
      noticeFader.setAlpha(1.0F);
      String confirmText = Strings2.get(1953);
      this.confirmButton = new HideableNode(confirmText);
      String cancelText = Strings2.get(1954);
      this.cancelButton = new HideableNode(cancelText);
      // Cancel starts disabled and inactive, while confirm starts enabled but inactive.
      // refreshSlots activates both only once both sides have their sideFlagsA entry set.
      this.cancelButton.setEnabled(false);
      // The TaskRunner with id 0 on the title button receives both this window and the state. The
      // spinner's runner below is the same class with id 1.
      this.titleLabel.addListener(new TaskRunner(this, state, 0));
      this.confirmButton.addListener(new ModeRunner(this, 0));
      this.confirmButton.setActive(false);
      this.cancelButton.setActive(false);
      this.mainPanel = new TableWidget2();
      this.mainPanel.setStyleName("dialoglayout");
      // The amount can range from 0 to the character's gold and starts at 0.
      int maxGold = AppState.licenseState.character.currentHp;
      this.goldSpinner = new BoundedIntValue(0, maxGold, 0);
      this.goldSpinner.addListener(new TaskRunner(this, state, 1));
      this.valueAdjuster = new LocaleNumberField(this.goldSpinner);
      this.valueAdjuster.setText("$");
      // state.visible gates the local money field here and every box slot on both sides below.
      boolean visible = state.visible;
      this.valueAdjuster.setEnabled(visible);

      boolean active = state.active;
      BlockIndexRange[] pools = state.pools;
      // Local party slots read from the pool at state.side. Each gets an onDone runnable with id 5
      // that carries the state and the slot itself.
      for (short slot = 0; slot < this.partySlots[0].length; slot++) {
         BlockIndexRange ownPool = pools[state.side];
         this.partySlots[0][slot] = new Unit2(ownPool, slot);
         this.partySlots[0][slot].setStyleName("partyslot");
         this.partySlots[0][slot].setEnabled(active);
         Unit2 partySlot = this.partySlots[0][slot];
         partySlot.onDone = new DispatchRunnable6(state, 5, partySlot);
      }

      this.valueAdjuster.setStyleName("valueadjuster-bg");
      String ownGoldText = Strings2.get(1957);
      TextLabel3 ownGoldTitle = new TextLabel3(ownGoldText);
      // Both party titles start as the number 0 followed by a colon, and nothing in this class
      // changes them afterwards.
      String ownPartyText = ConversionUtils.appendIntAndText(0, new StringBuilder(), ": ");
      TextLabel3 ownPartyTitle = new TextLabel3(ownPartyText);
      TableWidget2 ownPartyGrid = new TableWidget2();
      ownPartyGrid.setStyleName("pokeframe");
      Layout2 ownPartyLayout = ownPartyGrid.model;
      ownPartyLayout.setCellWidth(20.0F);
      ownPartyLayout.setCellHeight(20.0F);
      // The six slots form two rows of three. Each row adds one slot, adds a second through
      // cell.table, and sets the third as that cell's trailing content.
      Cell2 cell = ownPartyLayout.add(this.partySlots[0][0]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.partySlots[0][1]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.partySlots[0][2]);
      Cell2 row = ownPartyLayout.addRow();
      row.setPadding(5.0F);
      cell = ownPartyLayout.add(this.partySlots[0][3]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.partySlots[0][4]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.partySlots[0][5]);
      // Starts empty, disabled and inactive until refreshSlots needs it. ModeRunner ids 1 and 3
      // tell the two overflow buttons apart, just as ids 0 and 2 mark confirm and ready.
      this.overflowLabels[0] = new HideableNode("");
      this.overflowLabels[0].setEnabled(false);
      this.overflowLabels[0].setActive(false);
      this.overflowLabels[0].addListener(new ModeRunner(this, 1));
      row = ownPartyLayout.addRow();
      row.setPadding(5.0F);
      cell = ownPartyLayout.add(this.overflowLabels[0]);
      // A colspan of 3 stretches the button under all three slot columns.
      cell.colspan = 3;
      cell.expandX();
      String readyText = Strings2.get(2320);
      this.readyButton = new HideableNode(readyText);
      this.readyButton.addListener(new ModeRunner(this, 2));
      this.readyButton.setEnabled(false);
      row = ownPartyLayout.addRow();
      row.setPadding(5.0F);
      cell = ownPartyLayout.add(this.readyButton);
      cell.colspan = 3;
      cell.expandX();
      // The ready button is enabled only when the registry exists and its primary resource is
      // valid. With a registry but no valid resource it stays disabled and gets hint tooltip 2323
      // raised to z-order 100. With no registry it stays disabled with no hint.
      EntityRegistry registry = AppState.licenseState.entityRegistry;
      if (registry != null) {
         BaseAnimationFrames primary = registry.findPrimaryResource();
         if (primary != null && primary.valid) {
            this.readyButton.setEnabled(true);
         } else {
            String hint = Strings2.get(2323);
            this.readyButton.setTooltipText(hint);
            ((Widget) this.readyButton).zOrder = 100;
         }
      }

      String ownItemsText = Strings2.get(1967);
      TextLabel3 ownItemsTitle = new TextLabel3(ownItemsText);

      // Local box slots are built with true and get an ActionRunnable2 with id 6 that carries the
      // slot index. The other side's slots below are built with false and get no click action.
      for (short slot = 0; slot < this.boxSlots[0].length; slot++) {
         this.boxSlots[0][slot] = new BoxSlotWidget(slot, true);
         this.boxSlots[0][slot].setEnabled(visible);
         this.boxSlots[0][slot].onClick = new ActionRunnable2(this, state, slot, 6);
      }

      TableWidget2 ownBoxGrid = new TableWidget2();
      ownBoxGrid.setStyleName("pokeframe");
      Layout2 ownBoxLayout = ownBoxGrid.model;
      ownBoxLayout.setCellWidth(20.0F);
      ownBoxLayout.setCellHeight(20.0F);
      cell = ownBoxLayout.add(this.boxSlots[0][0]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.boxSlots[0][1]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.boxSlots[0][2]);
      row = ownBoxLayout.addRow();
      row.setPadding(5.0F);
      cell = ownBoxLayout.add(this.boxSlots[0][3]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.boxSlots[0][4]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.boxSlots[0][5]);
      this.partyLayout = new TableWidget2();
      this.partyLayout.setStyleName("dialoglayout");
      Layout2 ownLayout = this.partyLayout.model;
      // Both side panels use gap 8 and zero padding. The local panel pads its default cell 5 at
      // the top and the other panel 8.
      ownLayout.setGap(8.0F);
      AppState.initPlatform();
      ownLayout.setPadding(0.0F);
      ownLayout.defaultCell.setTopPadding(5.0F);
      cell = ownLayout.add(ownGoldTitle);
      cell.expandVertical();
      cell = ownLayout.add(this.valueAdjuster);
      cell.expandX();
      cell.expandVertical();
      cell = ownLayout.add(ownPartyTitle);
      cell.expandVertical();
      cell = ownLayout.add(ownPartyGrid);
      cell.expandVertical();
      cell = ownLayout.add(ownItemsTitle);
      cell.expandVertical();
      cell = ownLayout.add(ownBoxGrid);
      cell.expandVertical();
      cell = ownLayout.add(this.titleLabel);
      cell.expandX();
      cell.expandVertical();
      cell = ownLayout.add(this.confirmButton);
      cell.expandX();
      cell.setTopPadding(0.0F);
      Widget ownFiller = new Widget();
      // endRow on an empty filler widget closes the panel's row after the confirm button. The
      // other panel ends the same way after cancel.
      ownLayout.add(ownFiller).endRow();
      // Created with a null controller and given a separate text. The $0 text lasts only until the
      // first refreshSlots.
      this.goldLabel = new TextLabel3((SelectionController) null);
      this.goldLabel.setText3("$0");
      this.goldLabel.setEnabled(false);
      this.goldLabel.setStyleName("label-horizontal-value");

      // The other side's party slots read from the counterpart's pool, turn filterEnabled off and
      // get no onDone action, so only the local slots report back through the state.
      for (short slot = 0; slot < this.partySlots[1].length; slot++) {
         BlockIndexRange otherPool = pools[state.getOtherSide()];
         this.partySlots[1][slot] = new Unit2(otherPool, slot);
         this.partySlots[1][slot].setStyleName("partyslot");
         this.partySlots[1][slot].filterEnabled = false;
         this.partySlots[1][slot].setEnabled(active);
      }

      String otherGoldText = Strings2.get(1957);
      TextLabel3 otherGoldTitle = new TextLabel3(otherGoldText);
      String otherPartyText = ConversionUtils.appendIntAndText(0, new StringBuilder(), ": ");
      TextLabel3 otherPartyTitle = new TextLabel3(otherPartyText);
      TableWidget2 otherPartyGrid = new TableWidget2();
      otherPartyGrid.setStyleName("pokeframe");
      Layout2 otherPartyLayout = otherPartyGrid.model;
      otherPartyLayout.setCellWidth(20.0F);
      otherPartyLayout.setCellHeight(20.0F);
      cell = otherPartyLayout.add(this.partySlots[1][0]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.partySlots[1][1]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.partySlots[1][2]);
      row = otherPartyLayout.addRow();
      row.setPadding(5.0F);
      cell = otherPartyLayout.add(this.partySlots[1][3]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.partySlots[1][4]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.partySlots[1][5]);
      this.overflowLabels[1] = new HideableNode("");
      this.overflowLabels[1].setEnabled(false);
      this.overflowLabels[1].setActive(false);
      this.overflowLabels[1].addListener(new ModeRunner(this, 3));
      row = otherPartyLayout.addRow();
      row.setPadding(5.0F);
      cell = otherPartyLayout.add(this.overflowLabels[1]);
      cell.colspan = 3;
      cell.expandX();
      String otherItemsText = Strings2.get(1967);
      TextLabel3 otherItemsTitle = new TextLabel3(otherItemsText);

      for (short slot = 0; slot < this.boxSlots[1].length; slot++) {
         this.boxSlots[1][slot] = new BoxSlotWidget(slot, false);
         this.boxSlots[1][slot].setEnabled(visible);
      }

      TableWidget2 otherBoxGrid = new TableWidget2();
      otherBoxGrid.setStyleName("pokeframe");
      Layout2 otherBoxLayout = otherBoxGrid.model;
      otherBoxLayout.setCellWidth(20.0F);
      otherBoxLayout.setCellHeight(20.0F);
      cell = otherBoxLayout.add(this.boxSlots[1][0]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.boxSlots[1][1]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.boxSlots[1][2]);
      row = otherBoxLayout.addRow();
      row.setPadding(5.0F);
      cell = otherBoxLayout.add(this.boxSlots[1][3]);
      cell.setMargin(5.0F);
      cell = cell.table.add(this.boxSlots[1][4]);
      cell.setMargin(5.0F);
      cell.setTrailing(this.boxSlots[1][5]);
      TableWidget2 otherPanel = new TableWidget2();
      otherPanel.setStyleName("dialoglayout");
      Layout2 otherLayout = otherPanel.model;
      otherLayout.setGap(8.0F);
      AppState.initPlatform();
      otherLayout.setPadding(0.0F);
      otherLayout.defaultCell.setTopPadding(8.0F);
      cell = otherLayout.add(otherGoldTitle);
      cell.expandVertical();
      cell = otherLayout.add(this.goldLabel);
      cell.expandX();
      cell.expandVertical();
      cell = otherLayout.add(otherPartyTitle);
      cell.expandVertical();
      cell = otherLayout.add(otherPartyGrid);
      cell.expandVertical();
      cell = otherLayout.add(otherItemsTitle);
      cell.expandVertical();
      cell = otherLayout.add(otherBoxGrid);
      cell.expandVertical();
      cell = otherLayout.add(this.noticeBar);
      cell.expandX();
      cell.expandVertical();
      cell = otherLayout.add(this.cancelButton);
      cell.expandX();
      cell.setTopPadding(0.0F);
      Widget otherFiller = new Widget();
      otherLayout.add(otherFiller).endRow();
      // Names row: the local character name on the left and state.label on the right, in the same
      // order as the two panels in the next row.
      String ownName = AppState.licenseState.character.dataName;
      TextLabel3 ownNameLabel = new TextLabel3(ownName);
      String otherName = state.label;
      TextLabel3 otherNameLabel = new TextLabel3(otherName);
      Layout2 mainLayout = this.mainPanel.model;
      cell = mainLayout.add(ownNameLabel);
      cell.fill();
      cell.centerCell();
      cell = cell.table.add(otherNameLabel);
      cell.fill();
      cell.centerCell();
      row = mainLayout.addRow();
      row.setPadding(5.0F);
      // The local panel goes left and the other side's panel right, and both cells shrink to their
      // content.
      cell = mainLayout.add(this.partyLayout);
      cell.shrinkCell();
      cell = cell.table.add(otherPanel);
      cell.shrinkCell();
      this.addChild(this.mainPanel);
      // The main panel is the window's content, which the window's layout fills.
      this.contentWidget = this.mainPanel;
      AppState.initPlatform();
      AppState.initPlatform();
      // The help button is a direct child of the window, outside the main panel's layout. Its
      // tooltip child holds text 7000 above a small preview.
      this.tooltipButton = new ResizableButton("", 60, 60);
      this.tooltipButton.setStyleName("tooltip-button");
      TableWidget2 tooltipContent = new TableWidget2();
      String tooltipText = Strings2.get(7000);
      TextLabel3 tooltipLabel = new TextLabel3(tooltipText);
      ResizableButton shinyPreview = new ResizableButton("", 40, 30);
      // The preview frames come from getTiles with the third flag true, the same position where
      // createCreatureCard and refreshSlots pass hasFlagAlpha, and use the partyslot-shiny style.
      shinyPreview.sizer.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte) 0, (short) 25, true, false));
      shinyPreview.sizer.setOffset(1, -4);
      shinyPreview.setStyleName("partyslot-shiny");
      Layout2 tooltipLayout = tooltipContent.model;
      tooltipLayout.add(tooltipLabel);
      tooltipLayout.addRow();
      cell = tooltipLayout.add(shinyPreview);
      cell.fitContent();
      ((Widget) this.tooltipButton).zOrder = 0;
      this.tooltipButton.setChildWidget(tooltipContent);
      this.addChild(this.tooltipButton);
   }

   /**
    * Builds a card for one creature: a badge column, a 72 by 72 portrait whose child widget is the
    * Formatter card, and an info column with name, held item and stats. showConfirmDialog calls it
    * for each non-null member. The portrait's DispatchRunnable6 with id 7 carries the creature and
    * the dialog it belongs to.
    */
   public static TableWidget2 createCreatureCard(PokemonInstance creature, ConfirmDialog8 confirmDialog) {
      TableWidget2 card = new TableWidget2();
      AppState.initPlatform();
      // Both badges are always added to the card but only get frames when the checks below pass.
      SpriteLabel restrictedIcon = new SpriteLabel(32, 32, 0);
      SpriteLabel shinyIcon = new SpriteLabel(32, 32, 0);
      AppState.initPlatform();
      ResizableButton portrait = new ResizableButton();
      portrait.sizer.setSize(72, 72);
      portrait.sizer.setOffset(0, -10);
      portrait.addListener(new DispatchRunnable6(creature, 7, confirmDialog));
      AnimatedSprite sprite = portrait.sizer;
      TextureCacheRegion[] frames = new TextureCacheRegion[1];
      IconFactory icons = IconFactory.INSTANCE;
      short base = creature.stats.getStatBase();
      byte gender = creature.getGenderCode();
      PetStats stats = creature.stats;
      // Uses the first frame from the same getTiles call refreshSlots makes, so a card and its
      // party slot show the same icon.
      frames[0] = icons.getTiles(gender, base, stats.hasFlagAlpha(), stats.isFlag4())[0];
      sprite.setAtlasFrames(frames);
      portrait.zOrder = 0;
      portrait.setChildWidget(Formatter.buildCard(creature, false, true, false));
      AppState.initPlatform();
      portrait.cacheSize();
      if (stats.hasFlagAlpha()) {
         AnimatedSprite shinySprite = shinyIcon.model;
         Frame2[] shinyFrames = new Frame2[1];
         AssetBank assets = AssetBank.getInstance();
         // isFlag8 picks between the two badge textures, and the badge only gets a texture when
         // hasFlagAlpha is true.
         shinyFrames[0] = stats.isFlag8() ? assets.shinyTexture : assets.normalTexture;
         shinySprite.setFrames(shinyFrames);
         AppState.initPlatform();
         shinyIcon.model.setOffset(16, 0);
      }

      // A non-empty allowedStates array is enough to show the restricted badge.
      if (stats.allowedStates.length > 0) {
         restrictedIcon.model.setFrames(AssetBank.getInstance().restrictedTexture);
         AppState.initPlatform();
         restrictedIcon.model.setOffset(16, 0);
      }

      TableWidget2 info = new TableWidget2();
      StringBuilder nameBuilder = new StringBuilder();
      DuelUtils.appendLocalized(59, nameBuilder, " ");
      // The name line is localized text 59 and a space, then shinyValue, a space and the display
      // name.
      String nameText = nameBuilder.append(stats.shinyValue).append(" ").append(creature.getDisplayName()).toString();
      TextLabel3 nameLabel = new TextLabel3(nameText);
      TableWidget2 itemRow = new TableWidget2();
      TextLabel3 itemLabel;
      if (stats.hasHeldItem()) {
         SpriteLabel itemIcon = new SpriteLabel();
         itemIcon.model.setRegions(TileCache.instance.getTile(stats.getHeldItem()));
         itemIcon.syncSize();
         itemLabel = new TextLabel3((SelectionController) null);
         String itemName = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(stats.getHeldItem()).nameId);
         // The held item's name is wrapped at width 13 for the current CJK font mode, and the item
         // icon sits before the label in the row.
         itemLabel.setText3(TextWrapper.wrapText(DateFormats.getCjkFontMode(), itemName, 13, (String) null, true));
         itemRow.layoutCell(itemIcon);
      } else {
         // Without a held item the row holds only a label made of localized text 1842, a space and
         // the none label.
         itemLabel = new TextLabel3((SelectionController) null);
         StringBuilder noItemBuilder = new StringBuilder();
         DuelUtils.appendLocalized(1842, noItemBuilder, " ");
         itemLabel.setText3(noItemBuilder.append(Strings2.get(TextIds.noneLabel)).toString());
      }

      itemRow.layoutCell(itemLabel);
      // Highlights perfect (31) values in green and zero values in red.
      String statsText = Strings2.format(1989,
            Formatter.formatStats(stats).replace("31", "[#6fb76f]31[]").replaceAll("([^0-9])0", "$1[#ff6666]0[]")
            .replaceAll("^0/", "[#ff6666]0[]/"));
      Widget statsLabel = new TextLabel3(statsText);
      statsLabel.setStyleName("label-markup");
      Layout2 infoLayout = info.model;
      Cell2 cell = infoLayout.add(nameLabel);
      cell.fitContent();
      info.currentLayout();
      cell = infoLayout.add(itemRow);
      cell.fitContent();
      info.currentLayout();
      cell = infoLayout.add(statsLabel);
      cell.fitContent();
      TableWidget2 badges = new TableWidget2();
      badges.layoutCell(shinyIcon);
      badges.currentLayout();
      badges.layoutCell(restrictedIcon);
      // Badges and portrait are added side by side in one row, and the info column is appended
      // after them in the same row.
      Cell2 portraitCell = card.model.add(badges).table.add(portrait);
      portraitCell.setMargin(4.0F);
      portraitCell.setBottomPadding(4.0F);
      cell = portraitCell.table.add(info);
      cell.fitContent();
      return card;
   }

   /**
    * Refreshes at most once per frame. Pools are checked in index order, and the first one whose
    * consumeDirty returns true triggers refreshSlots; pools after it are not checked this frame.
    * state.dirty is read and cleared only when no pool reports a change. The superclass update
    * runs every time, after any refresh.
    */
   @Override
   public final void update(DrawContext context) {
      int index = 0;
      while (true) {
         SlotPair3 state = this.tradeState;
         BlockIndexRange[] pools = state.pools;
         if (index < pools.length) {
            if (!pools[index].consumeDirty()) {
               index++;
               continue;
            }
         } else {
            if (!state.dirty) {
               break;
            }
            // Cleared before refreshSlots runs, so a change flagged during the refresh is still
            // seen on the next frame.
            state.dirty = false;
         }
         this.refreshSlots();
         break;
      }
      super.update(context);
   }

   /**
    * Rewrites the data-bound widgets from tradeState: both money figures, both rows of party
    * slots, the overflow buttons, both rows of box slots, and the status texts driven by
    * sideFlagsA and sideFlagsB. update calls it whenever a pool or the state reports a change.
    */
   public final void refreshSlots() {
      TextLabel3 gold = this.goldLabel;
      NumberFormat format = NumberFormat.getInstance();
      SlotPair3 state = this.tradeState;
      byte otherSide = state.getOtherSide();
      int[] counts = state.counts;
      // Formats with the default locale's grouping, so 12500 reads as $12,500 in an English
      // locale.
      gold.setText3("$" + format.format(counts[otherSide]));
      BoundedIntValue spinner = this.goldSpinner;
      byte side = state.side;
      // The local spinner is reset to the stored amount, so an edit that has not reached counts is
      // replaced on the next refresh.
      spinner.setValue(counts[side]);
      IconFactory icons = IconFactory.INSTANCE;

      for (int panel = 0; panel < 2; panel++) {
         // Panel 0 always shows the local side and panel 1 the other side, whichever index
         // state.side holds.
         byte owner = panel == 0 ? side : state.getOtherSide();
         BlockIndexRange pool = state.pools[owner];
         int size = pool.itemMap.size();
         for (short column = 0; column < 6; column++) {
            Unit2 slot = this.partySlots[panel][column];
            slot.owner = slot.owner;
            // Each slot is cleared through its own reset calls before it is refilled from the
            // pool.
            slot.reset();
            slot.updateView();
            slot.updateButtons();
            slot.invalidate();
            slot.clearState();
            slot.state.reset();
            // getAt(column) returns null when the pool has no entry at that position. The else
            // branch then empties the sprite, drops the tooltip child and restores the plain
            // style.
            PokemonInstance creature = pool.getAt(column);
            if (creature != null) {
               PetStats stats = creature.stats;
               if (stats.hasFlagAlpha()) {
                  this.partySlots[panel][column].setStyle("partyslot-shiny");
               } else {
                  this.partySlots[panel][column].setStyle("partyslot");
               }

               Unit2 target = this.partySlots[panel][column];
               TextureCacheRegion[] frames = new TextureCacheRegion[1];
               short base = stats.getStatBase();
               frames[0] = icons.getTiles(creature.getGenderCode(), base, stats.hasFlagAlpha(), stats.isFlag4())[0];
               // Same tile choice as createCreatureCard: the first frame from getTiles with the
               // gender code, stat base and both flags.
               target.addEffects(frames);
               this.partySlots[panel][column].setChildWidget(Formatter.buildCard(creature, false, true, false));
               ((Widget) this.partySlots[panel][column]).zOrder = 100;
            } else {
               this.partySlots[panel][column].sprite.clearFrames();
               this.partySlots[panel][column].setChildWidget((Widget) null);
               this.partySlots[panel][column].setStyle("partyslot");
            }
         }

         // Only the first six pool entries get slots. A pool of 8 makes the overflow button show
         // text 2322 with 2, then become active, enabled and visible.
         if (size > 6) {
            size -= 6;
            Button3[] labels = this.overflowLabels;
            labels[panel].setText2(Strings2.format(2322, String.valueOf(size)));
            labels[panel].setActive(true);
            labels[panel].setEnabled(true);
            labels[panel].invalidate();
            labels[panel].show();
         }
      }

      // Walks owner indexes 0 and 1 of state.cells and places each owner's cells in row 0 or row 1
      // of boxSlots by comparing the owner with the local side.
      for (int owner = 0; owner < 2; owner++) {
         for (short column = 0; column < 6; column++) {
            // The local side is always shown in the first row of box slots.
            int panel = owner == side ? 0 : 1;
            BoxSlotWidget slot = this.boxSlots[panel][column];
            AppState.initPlatform();
            slot.setLargeSize();
            slot.biasX = 0;
            // Each box slot is set to the large size with a fixed bias before its item is set.
            slot.biasY = 13;
            SpawnInfo info = state.cells[owner][column];
            // An empty cell is shown as item mode 0 with index and offset 0.
            if (info == null) {
               slot.setItem((byte) 0, (short) 0, (short) 0);
            } else {
               // slotIndex and slotOffset are passed as the item's index and offset.
               // showConfirmDialog reads the same fields as item id and amount.
               short index = info.slotIndex;
               short offset = info.slotOffset;
               slot.setItem(info.mode, index, offset);
            }
         }
      }

      boolean[] flagsA = state.sideFlagsA;
      // Once the local side's sideFlagsA entry is set, the title button switches to text 1955 and
      // the money field is disabled. Nothing in this class turns the field back on.
      if (flagsA[side]) {
         this.titleLabel.setText2(Strings2.get(1955));
         this.valueAdjuster.setEnabled(false);
      }

      if (flagsA[state.getOtherSide()]) {
         String text = Strings2.get(1955);
         LabelWidget notice = this.noticeBar;
         notice.setText2(text);
         // The notice bar switches to text 1955 and fades to SLOT_MASK_OTHER over 300 once the
         // counterpart's flag is set.
         notice.labelStyle.setColorAnimated(SLOT_MASK_OTHER, 300);
      }

      boolean[] flagsB = state.sideFlagsB;
      boolean ownFlag = flagsB[side];
      HideableNode confirm = this.confirmButton;
      // sideFlagsB puts text 1956 on the confirm button for the local side and on the cancel
      // button for the other side.
      if (ownFlag) {
         confirm.setText2(Strings2.get(1956));
      }

      boolean otherFlag = flagsB[state.getOtherSide()];
      HideableNode cancel = this.cancelButton;
      if (otherFlag) {
         cancel.setText2(Strings2.get(1956));
      }

      // Both buttons become active only when sideFlagsA is set for both indexes, and this method
      // never makes them inactive again.
      if (flagsA[0] && flagsA[1]) {
         confirm.setActive(true);
         cancel.setActive(true);
      }
   }

   /**
    * Rebuilds the layout before the superclass refresh, then shows the help button again aligned
    * to the top.
    */
   @Override
   public final void refresh() {
      AppState.initPlatform();
      this.buildLayout();
      super.refresh();
      Widget button = this.tooltipButton;
      button.show();
      button.setVerticalAlignment(Alignment2.TOP);
   }

   /**
    * Disposes the confirmation screen and the app-wide popup, clearing App.popupWidget so it is
    * not disposed a second time. It then posts this window to MainHud with false, and the
    * superclass dispose runs last.
    */
   @Override
   public final void dispose() {
      Widget current = this.dialog;
      if (current != null) {
         current.dispose();
      }

      App app = App.instance;
      Widget popup = app.popupWidget;
      if (popup != null) {
         popup.dispose();
         app.popupWidget = null;
      }

      MainHud.instance.postRunnable(this, false);
      super.dispose();
   }

   /**
    * Builds the summary for both sides and shows it. When completed is true the screen uses
    * AppHelper.converterDefault and an empty header. When false it uses mapperDefault, header text
    * 1963 and a 2000 delay on the dialog. Any earlier screen is disposed first, so repeated calls
    * leave a single screen.
    */
   public final void showConfirmDialog(boolean completed) {
      Widget previous = this.dialog;
      if (previous != null) {
         previous.dispose();
         this.dialog = null;
      }

      this.dialog = new ResultScreen();
      TableWidget2 content = new TableWidget2();
      content.setStyleName("trade-confirm-widget");
      ActionRunner action = new ActionRunner(4, this, completed);
      AppHelper style = completed ? AppHelper.converterDefault : AppHelper.mapperDefault;
      ConfirmDialog8 confirmDialog = new ConfirmDialog8(content, action, this, style);
      confirmDialog.persistent = true;
      if (!completed) {
         confirmDialog.setDelay(2000);
      }

      confirmDialog.setStyleName("trade-confirm-widget");
      TableWidget2[] sidePanels = new TableWidget2[2];
      TextLabel3 headerLabel;
      if (completed) {
         headerLabel = new TextLabel3("");
      } else {
         String headerText = Strings2.get(1963);
         headerLabel = new TextLabel3(headerText);
      }

      SlotPair3 state = this.tradeState;
      // Panels are built in side index order 0 then 1, and state.side decides later which one goes
      // left.
      for (int side = 0; side < 2; side++) {
         sidePanels[side] = new TableWidget2();
         sidePanels[side].setMinimumSize(250, 250);
         Cell2 defaults = sidePanels[side].model.defaultCell;
         defaults.fill();
         defaults.alignTop();
         defaults.setPadding(4.0F);
         SpawnInfo[] cells = state.cells[side];
         PokemonInstance[] members = state.pools[side].values();
         TableWidget2 summary = new TableWidget2();
         Layout2 summaryLayout = summary.model;
         summaryLayout.defaultCell.uniform = Boolean.TRUE;
         if (state.side == side) {
            String title = Strings2.get(1965);
            summary.layoutCell(new TextLabel3(title));
         } else {
            String title = Strings2.get(1964);
            summary.layoutCell(new TextLabel3(title));
         }

         summary.currentLayout();
         TableWidget2 moneyRow = new TableWidget2();
         SpriteLabel moneyIcon = new SpriteLabel(24, 24, 0);
         moneyIcon.model.setFrames(AssetBank.getInstance().moneyTexture);
         StringBuilder moneyBuilder = new StringBuilder("$");
         String moneyText = ViewUtils3.formatTo(NumberFormat.getInstance(), state.counts[side], moneyBuilder);
         TextLabel3 moneyLabel = new TextLabel3(moneyText);
         moneyRow.layoutCell(moneyIcon);
         moneyRow.layoutCell(moneyLabel);
         // Tallies over the side's members: species counts, members with gender code 0 and with
         // code 1, members with a zero stat, how many members have each number of perfect stats,
         // and how many members have each stat perfect.
         int memberCount = members.length;
         CountMap speciesCounts = new CountMap();
         EnumCounter perfectStats = new EnumCounter();
         IntCountMap perfectCounts = new IntCountMap();
         int genderZeroCount = 0;
         int genderOneCount = 0;
         int zeroStatCount = 0;
         for (PokemonInstance member : members) {
            // Inlined increment of the per-species counter.
            int speciesSlot = speciesCounts.findSlot(member.stats.speciesId);
            boolean speciesInserted;
            if (speciesSlot < 0) {
               speciesSlot = -speciesSlot - 1;
               speciesCounts.counts[speciesSlot]++;
               speciesInserted = false;
            } else {
               speciesCounts.counts[speciesSlot] = 1;
               speciesInserted = true;
            }

            byte speciesState = speciesCounts.states[speciesSlot];
            if (speciesInserted) {
               speciesCounts.grow(speciesCounts.capacity);
            }

            // Gender codes other than 0 and 1 count toward neither tally.
            if (member.getGenderCode() == 1) {
               genderOneCount++;
            } else if (member.getGenderCode() == 0) {
               genderZeroCount++;
            }

            PetStats stats = member.stats;
            // Starting at 31 means only values below 31 can lower the minimum. The result is only
            // tested against 0.
            byte lowest = 31;
            for (Callback5 kind : Callback5.VALUES) {
               byte value = (byte) stats.getStatValue(kind);
               if (value < lowest) {
                  lowest = value;
               }
            }

            // A member with stat values 31, 0 and 12 has a lowest value of 0 and counts here, and
            // its single value reaching 31 adds one member under key 1 of perfectCounts.
            if (lowest == 0) {
               zeroStatCount++;
            }

            int perfect = 0;
            for (Callback5 kind : Callback5.VALUES) {
               if (stats.getStatValue(kind) >= 31) {
                  perfect++;
                  perfectStats.add(kind);
               }
            }

            // Members with no perfect stat add nothing to perfectCounts.
            if (perfect > 0) {
               int perfectSlot = perfectCounts.findSlot(perfect);
               boolean perfectInserted;
               if (perfectSlot < 0) {
                  perfectSlot = -perfectSlot - 1;
                  perfectCounts.counts[perfectSlot]++;
                  perfectInserted = false;
               } else {
                  perfectCounts.counts[perfectSlot] = 1;
                  perfectInserted = true;
               }

               byte perfectState = perfectCounts.states[perfectSlot];
               if (perfectInserted) {
                  perfectCounts.grow(perfectCounts.capacity);
               }
            }
         }

         StringBuilder details = new StringBuilder();
         Counter duplicates = new Counter();
         speciesCounts.forEach(new EntryVisitor(duplicates, 19, details));
         int duplicateCount = duplicates.value;
         if (duplicateCount > 0) {
            details.append(Strings2.format(1979, String.valueOf(duplicateCount)));
            details.append("\n");
         }

         if (genderZeroCount > 0) {
            details.append(Strings2.format(1980, String.valueOf(genderZeroCount)));
            details.append("\n");
         }

         if (genderOneCount > 0) {
            details.append(Strings2.format(1981, String.valueOf(genderOneCount)));
            details.append("\n");
         }

         if (zeroStatCount > 0) {
            details.append(Strings2.format(1983, String.valueOf(zeroStatCount)));
            details.append("\n");
         }

         // Perfect-count lines run from 1 to 6 in ascending order. Two members with exactly three
         // perfect stats give text 1982 with 2 and 3.
         for (int perfect = 1; perfect <= 6; perfect++) {
            if (perfectCounts.indexOf(perfect) >= 0) {
               details.append(Strings2.format(1982, String.valueOf(perfectCounts.get(perfect)), String.valueOf(perfect)));
               details.append("\n");
            }
         }

         // Per-stat lines follow DISPLAY_ORDER, and each stat's name is text kind.index + 520.
         for (Callback5 kind : Callback5.DISPLAY_ORDER) {
            if (perfectStats.contains(kind)) {
               details.append(Strings2.format(1987, String.valueOf(perfectStats.count(kind)), Strings2.get(kind.index + 520)));
               details.append("\n");
            }
         }

         Button3 listButton = new LocalizedButton(1984);
         listButton.addListener(new ListAction(this, members, confirmDialog, 11));
         TableWidget2 membersRow = new TableWidget2();
         SpriteLabel membersIcon = new SpriteLabel(24, 24, 0);
         AnimatedSprite membersSprite = membersIcon.model;
         TextureCache[] regions = new TextureCache[1];
         TileCache tiles = TileCache.instance;
         regions[0] = tiles.getTile((short) 5004);
         membersSprite.setRegions(regions);
         String membersText = Strings2.format(5026, String.valueOf(memberCount), Strings2.get(0));
         TextLabel3 membersLabel = new TextLabel3(membersText);
         Layout2 membersLayout = membersRow.model;
         membersLayout.add(membersIcon);
         membersLayout.add(membersLabel).fitContent();
         membersLayout.addRow();
         // The gathered lines, trimmed of the final newline, span both columns under the icon and
         // member count.
         Cell2 detailsCell = membersLayout.addLabel(details.toString().trim());
         detailsCell.colspan = 2;
         detailsCell.expandVertical();
         // The member list button, whose ListAction with id 11 carries the members and the dialog,
         // is added only when the side has members.
         if (memberCount > 0) {
            membersLayout.add(listButton).colspan = 2;
         }

         TableWidget2 itemsRow = new TableWidget2();
         SpriteLabel itemsIcon = new SpriteLabel(24, 24, 0);
         itemsIcon.model.setRegions(tiles.getTile((short) 5017));
         // The item count is the number of cells accepted by a SlotFilter with id 20.
         String itemsText = Strings2.format(1977, String.valueOf(Arrays.stream(cells).filter(new SlotFilter(20)).count()));
         TextLabel3 itemsLabel = new TextLabel3(itemsText);
         itemsRow.layoutCell(itemsIcon);
         itemsRow.layoutCell(itemsLabel);
         Cell2 cell = summaryLayout.add(moneyRow);
         cell.expandX();
         cell.expandVertical();
         cell = summaryLayout.add(membersRow);
         cell.setTopPadding(5.0F);
         cell.fill();
         cell.expandVertical();
         summaryLayout.add(itemsRow).fill();
         cell = sidePanels[side].layoutCell(summary);
         cell.fill();
         cell.expandX();
         cell.expand();
         sidePanels[side].currentLayout();
         TableWidget2 cards = new TableWidget2();
         // Null entries are skipped here, though memberCount above is the full array length.
         for (PokemonInstance member : members) {
            if (member != null) {
               TableWidget2 card = createCreatureCard(member, confirmDialog);
               Cell2 cardCell = cards.model.add(card);
               cardCell.fitContent();
               cardCell.setPadding(5.0F);
               cards.currentLayout();
            }
         }

         sidePanels[side].layoutCell(cards).expandVertical();
         TableWidget2 items = new TableWidget2();
         // An item row appears only for a non-null cell whose slotIndex and slotOffset are both at
         // least 1. A cell with amount 3 reads as 3x followed by the item name.
         for (SpawnInfo info : cells) {
            if (info != null) {
               short itemId = info.slotIndex;
               if (itemId >= 1) {
                  short amount = info.slotOffset;
                  if (amount >= 1) {
                     GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemId);
                     TableWidget2 itemRow = new TableWidget2();
                     AppState.initPlatform();
                     SpriteLabel itemIcon = new SpriteLabel(48, 48, 0);
                     itemIcon.model.setSize(48, 48);
                     itemIcon.model.setRegions(TileCache.instance.resolve(item, false));
                     itemIcon.setChildWidget(Formatter.buildItemTooltip(item));
                     itemIcon.zOrder = 0;
                     String itemText = (int) amount + "x " + Strings2.get(item.nameId);
                     TextLabel3 itemLabel = new TextLabel3(itemText);
                     itemRow.model.add(itemIcon).setTrailing(itemLabel);
                     items.model.add(itemRow).fitContent();
                     items.currentLayout();
                  }
               }
            }
         }

         sidePanels[side].layoutCell(items);
      }

      // The body sits inside a scroll pane with scrollbar policy 2, and the pane is the dialog
      // content's only cell.
      ScrollPane scroll = new ScrollPane(null);
      scroll.setScrollbarPolicy(2);
      content.model.add(scroll);
      TableWidget2 body = new TableWidget2();
      Layout2 bodyLayout = body.model;
      bodyLayout.defaultCell.uniform = Boolean.TRUE;
      body.setStyleName("trade-frame-confirm-dialog");
      Cell2 headerCell = bodyLayout.add(headerLabel);
      headerCell.colspan = 2;
      headerCell.setPadding(5.0F);
      headerCell.setBottomPadding(5.0F);
      headerCell.setMargin(5.0F);
      headerCell.setTopPadding(10.0F);
      bodyLayout.addRow();
      // The local side's panel goes first in the row and the counterpart's second, whatever index
      // each has.
      Cell2 ownCell = bodyLayout.add(sidePanels[state.side]);
      ownCell.expand();
      ownCell.fill();
      ownCell.alignTop();
      TableWidget2 otherSidePanel = sidePanels[state.getOtherSide()];
      Cell2 otherCell = ownCell.table.add(otherSidePanel);
      otherCell.expand();
      otherCell.fill();
      otherCell.alignTop();
      scroll.setContent(body);
      StringBuilder warnings = new StringBuilder();
      // A MessageCollector with id 1 walks messages and fills the warnings builder.
      messages.forEach(new MessageCollector(this, 1, warnings));
      MainHud hud = MainHud.instance;
      Widget shown = this.dialog;
      hud.addChild(shown);
      shown.show();
      DisplaySettings screen = AppState.gameLoop.screenSize;
      // Centers the dialog using its size after show. A 1280 by 720 screen and a 400 by 300 dialog
      // give position 440, 210.
      shown.setPosition((int) screen.width / 2 - shown.width / 2, (int) screen.height / 2 - shown.height / 2);
      // With warnings, a ConfirmDialog8 with proceed and back texts, anchored to the confirm
      // button, is shown first, and its proceed runnable carries the summary dialog. Without
      // warnings the summary dialog is shown directly.
      if (!warnings.toString().isEmpty()) {
         ResultScreen target = this.dialog;
         String warningText = warnings.toString().trim();
         String proceedText = Strings2.get(TextIds.proceedLabel);
         String backText = Strings2.get(TextIds.backLabel);
         DispatchRunnable6 proceed = new DispatchRunnable6(this, 6, confirmDialog);
         HideableNode anchor = this.confirmButton;
         target.showDialog(new ConfirmDialog8(warningText, proceedText, backText, proceed, anchor));
      } else {
         this.dialog.showDialog(confirmDialog);
      }
   }

   /**
    * Empty override, so input events reaching this window are dropped without calling the
    * superclass.
    */
   @Override
   public final void onInput(Event3 event) {}
}
