/*
 * Reacts to session events for the game client: server packets, item-use requests, login, ticks,
 * chat messages and cooldown counters. Each event becomes a HUD update, a dialog or an outgoing
 * request. Most handlers read the HUD through this.session.hud and return early while it is null.
 * Widget work triggered from these paths is usually wrapped in a task object and posted to
 * ServiceRegistry2.soundPool instead of being run inline. sendNotice feeds sendPacket, which
 * records the message in the shared TextCycler history, may append it to a daily log file and
 * posts it on for display.
 */
package app.core;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Concrete session used by the client; the jobSlots, monsters, connection, session and character
 * state read below are inherited from GameSession.
 */
public final class EngineConfig extends GameSession {
   public static final int DEFAULT_FLAGS = 0;


   /**
    * The two notification types also post a SessionNoticeTask, whose last argument is 0 for
    * ordinary notifications and 1 for blocking ones. Other types skip the task but still reach the
    * message step at the end.
    */
   @Override
   public final void sendNotice(MessageType type, String text) {
      if (type == MessageType.GAME_NOTIFICATIONS) {
         GameActivity activity = ServiceRegistry2.soundPool;
         SessionNoticeTask callback = new SessionNoticeTask(this, text, 0);
         activity.post(callback);
      } else if (type == MessageType.BLOCKING_GAME_NOTIFICATIONS) {
         GameActivity activity = ServiceRegistry2.soundPool;
         SessionNoticeTask callback = new SessionNoticeTask(this, text, 1);
         activity.post(callback);
      }

      // Every call reaches this line whatever the type, so the notice also passes through this
      // class's sendPacket, which may filter it, records it in history and posts it for display.
      this.sendPacket(new RequestContext(type, TimeSpan.ZERO, "", null, (byte)0, text));
   }

   /**
    * Dispatches on the concrete packet class: ReadableRecord adds a shared-pool entry,
    * GmCommandResponse is routed by its mode, RecordPacket opens a player window and ArrayReader
    * fills the banner's player list. Packets of any other class are ignored.
    */
   @Override
   public final void handleMessage(Message2 packet) {
      if (packet instanceof ReadableRecord) {
         ReadableRecord record = (ReadableRecord)packet;
         // Only records tagged 0 are handled; the author is copied into the entry's label and the
         // version into its count.
         if (record.typeTag == 0) {
            String title = record.title;
            String author = record.author;
            int version = record.version;
            EntryInfo entry = new EntryInfo();
            entry.title = title;
            entry.label = author;
            entry.count = version;
            // The entry goes into the static pool before any HUD check, so it is kept even with no
            // HUD; resetting the table model only refreshes the visible table when the title bar
            // and its pool exist.
            SharedPoolAsset.sPool.add(entry);
            MainHud hud = this.session.hud;
            if (hud != null) {
               ToggleView titleBar = hud.gmPanel.titleBar;
               if (titleBar != null && titleBar.sharedPool != null) {
                  SharedPoolAsset shared = titleBar.sharedPool;
                  shared.tableWidget.setModel(shared.tableModel);
               }
            }
         }
      } else {
         // index is shared by the mode 4 search, the mode 7 button loop and the ArrayReader button
         // loop; each starts from this 0 and only one of them runs per call.
         int index = 0;
         if (packet instanceof GmCommandResponse) {
            GmCommandResponse response = (GmCommandResponse)packet;
            String message;
            // The mode kind is translated through ModeIndexMaps.kindMap before switching. Only
            // cases 1 and 2 break out to notifyGame below. Cases 3 to 7 return on their own, and
            // any other mapped value hits default, which returns silently.
            switch (ModeIndexMaps.kindMap[response.mode.kind]) {
               case 1:
                  message = response.text;
                  break;
               case 2:
                  message = "Insufficient privileges to use this command.";
                  break;
               case 3: {
                  // Mode 3 builds a ProfileData2 from the response, with the player key as
                  // position, the target name as subtitle and the text as title. It posts a
                  // FrameListener with code 3 to hand the entry to the item list.
                  ItemListPanel itemList = this.session.hud.gmPanel.overlay.itemList;
                  TimeSpan playerKey = response.playerKey;
                  String targetName = response.targetName;
                  int count = response.count;
                  String text = response.text;
                  ProfileData2 entry = new ProfileData2();
                  entry.position = playerKey;
                  entry.subtitle = targetName;
                  entry.count = count;
                  entry.title = text;
                  ServiceRegistry2.soundPool.post(new FrameListener(itemList, 3, entry));
                  return;
               }
               case 4: {
                  ItemListPanel itemList = this.session.hud.gmPanel.overlay.itemList;
                  TimeSpan playerKey = response.playerKey;
                  // found stays -1 when nothing matches. The loop never breaks, so a key listed
                  // more than once resolves to its last position; matches at 1 and 4 give 4.
                  int found = -1;

                  for (ProfileData2 entry : (ArrayList<ProfileData2>)itemList.items) {
                     if (entry.position.equals(playerKey)) {
                        found = index;
                     }

                     index++;
                  }

                  if (found >= 0) {
                     // Removal is posted as a NoteDeleteTask carrying the found index rather than
                     // done on items here.
                     ServiceRegistry2.soundPool.post(new NoteDeleteTask(itemList, found, 1));
                  }

                  return;
               }
               case 5: {
                  DialogBox activeDialog = this.session.hud.gmPanel.activeDialog;
                  if (activeDialog != null) {
                     // Mode 5 forwards every field of the response to the open dialog; with no
                     // dialog open the response is dropped.
                     activeDialog.showResult(
                        response.slot,
                        response.tile,
                        response.stack,
                        response.flags,
                        response.amount,
                        response.flagB,
                        response.enabled,
                        response.visible,
                        response.variant,
                        response.firstBytes,
                        response.secondBytes,
                        response.thirdBytes,
                        response.fourthBytes
                     );
                  }

                  return;
               }
               case 6: {
                  DialogBox activeDialog = this.session.hud.gmPanel.activeDialog;
                  if (activeDialog != null) {
                     // Mode 6 reuses showResult with slot -1, both booleans false and empty third
                     // and fourth byte arrays, passing only the fields this mode fills in.
                     activeDialog.showResult(
                        (byte)-1,
                        response.tile,
                        response.stack,
                        response.flags,
                        response.amount,
                        response.flagB,
                        false,
                        false,
                        response.variant,
                        response.firstBytes,
                        response.secondBytes,
                        new byte[0],
                        new byte[0]
                     );
                  }

                  return;
               }
               case 7: {
                  PlayerActionsFrame frame = this.session.hud.gmPanel.toolbar;
                  TextSource[] options = response.options;
                  TableWidget2 actions = frame.actionsPanel;
                  // Mode 7 rebuilds the toolbar's action panel from scratch: children and grid are
                  // cleared before the name header and one button per option are added, with
                  // padding 15.
                  actions.clearChildren();
                  FlexLayout grid = actions.model;
                  grid.clear();
                  grid.defaults.pad(15.0F);
                  TableWidget2 header = new TableWidget2();
                  TextLabel3 nameLabel = frame.nameLabel;
                  FlexLayout headerGrid = header.model;
                  headerGrid.add(nameLabel).endRow();
                  headerGrid.add(frame.nameField).width(170.0F);
                  Cell2 headerCell = grid.add(header);
                  // The header spans two columns so it sits above the two-column button grid.
                  headerCell.colspan = 2;
                  headerCell.endRow();

                  // Buttons are laid out two per row: a new row starts on even indexes, and a row
                  // is closed after an odd index or after the last option. With three options, 0
                  // and 1 share a row and 2 gets its own closed row.
                  for (; index < options.length; index++) {
                     if (index % 2 == 0) {
                        actions.newRow();
                     }

                     TextSource option = options[index];
                     // The option's source is cast to String for the label, and each listener gets
                     // the frame, the option and the button itself.
                     Button3 button = new Button3((String)option.source);
                     button.addListener(new DispatchRunnable2(frame, option, button, 15));
                     Cell2 buttonCell = grid.add(button);
                     if (index % 2 == 1 || index == options.length - 1) {
                        buttonCell.endRow();
                     }
                  }

                  // The reset button comes after all option rows and fills the width.
                  Button3 resetButton = new Button3("Reset highlight");
                  resetButton.addListener(new WardrobeTask(2));
                  grid.add(resetButton).fillWidth();
                  return;
               }
               default:
                  return;
            }

            this.notifyGame(message);
         } else if (packet instanceof RecordPacket) {
            RecordPacket record = (RecordPacket)packet;
            // An invalid record only produces the "No such player." notice.
            if (record.valid) {
               MainScene gmPanel = this.session.hud.gmPanel;
               PlayerWindow window = new PlayerWindow(
                  this.session.hud.gmPanel,
                  record.header,
                  record.count,
                  record.category,
                  record.version,
                  record.level,
                  record.name,
                  record.timestamp,
                  record.offset,
                  record.label,
                  record.description,
                  record.title,
                  record.subtitle,
                  record.entries
               );
               // A window equal to the new one that is already in the panel is removed by its
               // index before the new one is added.
               int existing = gmPanel.indexOf(window);
               if (existing > 0) {
                  gmPanel.removeAt(existing);
               }

               PlayerWindow overlay = gmPanel.overlay;
               if (overlay != null) {
                  gmPanel.removeChild(overlay);
               }

               gmPanel.addChild(window);
               // prepare runs before positioning because centring uses the window's size. An
               // 800x600 view with a 300x200 window gives position (250, 200).
               window.prepare();
               Viewport viewport = AppState.gameLoop.viewport;
               window.setPosition((int)viewport.viewWidth / 2 - window.width / 2, (int)viewport.viewHeight / 2 - window.height / 2);
               gmPanel.overlay = window;
            } else {
               this.notifyGame("No such player.");
            }
         } else if (packet instanceof ArrayReader) {
            ArrayReader reader = (ArrayReader)packet;
            MainHud hud = this.session.hud;
            if (hud != null) {
               MainScene gmPanel = hud.gmPanel;
               if (gmPanel != null) {
                  // The branch is skipped entirely when the HUD, GM panel or banner is missing.
                  SortableKey[] keys = reader.items;
                  SizedScreen banner = gmPanel.banner;
                  if (banner != null) {
                     DetachableHolder stage = banner.stage;
                     stage.observers = keys;
                     // Arrays.asList is backed by the keys array, so sorting the list reorders the
                     // same array that was just stored in stage.observers.
                     Collections.sort(Arrays.asList(keys));
                     // Handlers are created after sorting, so handler i and its task index belong
                     // to the player now at position i.
                     stage.handlers = new Button3[stage.observers.length];

                     for (; index < stage.observers.length; index++) {
                        stage.handlers[index] = new Button3("Inspect Player");
                        stage.handlers[index].addListener(new DispatchTask18(index, 1, stage));
                     }

                     // Resetting the model makes the stage's table pick up the new list.
                     stage.callbacks.setModel(stage.result);
                  }
               }
            }
         }
      }
   }

   /**
    * After login, refreshes the trainer card stats, the pending shop dialog and the market
    * balance, each only when that panel is currently open.
    */
   @Override
   public final void onLoggedIn() {
      MainHud hud = this.session.hud;
      if (hud == null) {
         return;
      }

      StatsPanel trainerCard = hud.trainerCard;
      if (trainerCard != null) {
         trainerCard.updateStats();
      }

      ItemShopPanel pendingDialog = this.session.hud.pendingDialog;
      if (pendingDialog != null) {
         pendingDialog.refreshDetails();
      }

      MarketScreen marketScreen = this.session.hud.marketScreen;
      if (marketScreen != null) {
         marketScreen.refreshBalance();
      }
   }

   /**
    * Only the branches below that send a request or open a dialog act on the server or UI; when
    * the gate on the next line fails, the call is dropped with no feedback.
    */
   @Override
   public final void performAction(short itemCode, TimeSpan itemKey, TimeSpan targetKey, short quantity, byte slotIndex, byte flags, boolean force) {
      // Requires that isReady is false, the session is not busy and the renderer has nothing
      // pending. Because of short-circuiting, throttle.tryFire is only called when force is false.
      if (!this.isReady() && !this.busy && !AppState.renderer.hasPending() && (force || this.itemStore.throttle.tryFire())) {
         // slots is indexed by slot code. Table 1 is read directly for item 372 and for target
         // lookups, while most later branches use the active slot's code.
         SlotTable2[] slots = this.jobSlots;
         boolean blocked = false;
         ItemEntry exactMatch = null;
         // Item 372 with a positive target key and a quantity of at least 1 is sent straight to
         // the server with flags 0.
         if (itemCode == 372) {
            if (!targetKey.isNonPositive() && quantity >= 1) {
               this.connection.sendPacket(new ItemUseRequest(itemCode, targetKey, quantity, slotIndex, (byte)0));
               return;
            }

            FlagEnum defaultSlot = FlagEnum.DEFAULT;

            // Otherwise the target key is looked up in slot table 1. A level-1 entry is used at
            // once with quantity 1 and slot -1; any other level opens a CrushGameScreen, replacing
            // one already open. With no matching entry the call falls through to the general
            // checks.
            for (ItemEntry entry : slots[1].snapshot()) {
               if (entry.source.timeSpan.equals(targetKey)) {
                  SlotInfo source = entry.source;
                  if (source.level == 1) {
                     this.connection.sendPacket(new ItemUseRequest((short)372, source.timeSpan, (short)1, (byte)-1, (byte)0));
                  } else {
                     MainHud hud = this.session.hud;
                     Widget crushScreen = hud.crushScreen;
                     if (crushScreen != null) {
                        crushScreen.close();
                        hud.crushScreen = null;
                     }

                     hud.crushScreen = new CrushGameScreen(entry);
                     hud.addChild(hud.crushScreen);
                  }

                  return;
               }
            }
         }

         FlagEnum activeSlot = AppState.licenseState.activeSlot;
         // Capacity is checked on the active slot's job for slot -1 and quantity 1; failing it
         // shows string 6003 through the renderer and stops.
         if (!this.getJob(activeSlot).hasCapacity((byte)-1, itemCode, (short)1)) {
            MessageDispatcher renderer = AppState.renderer;
            String message = Strings2.get(6003);
            MaterialType kind = MaterialType.DEFAULT_KIND;
            renderer.handleRequest(new NetCommand(message, kind, KnownValues.MINUS_ONE, null));
            return;
         }

         // baseCode is the resolved id used by the 1001, 1004, 1018 and 5548–5564 checks, while
         // the other branches compare the raw itemCode.
         short baseCode = GameUtils.resolveItemId(itemCode);
         // These five codes skip every branch below and end at the confirm toggle near the end.
         // Codes 260 and 8444 skip to the notice with the character's code.
         if (itemCode != 361 && itemCode != 1181 && itemCode != 5442 && itemCode != 8442 && itemCode != 9442) {
            if (itemCode != 260 && itemCode != 8444) {
               if (baseCode == 1001) {
                  this.session.hud.toggleToast(itemCode, false);
                  return;
               }

               // For the guild item, string 2616 is shown when there is no guild room, and string
               // 2614 when the player already has a rank other than UNKNOWN. Otherwise the guild
               // name dialog is toggled, which closes it if it was open.
               if (baseCode == 1004) {
                  GuildRoom guildRoom = AppState.licenseState.guildRoom;
                  if (guildRoom == null) {
                     String message = Strings2.get(2616);
                     this.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
                     return;
                  }

                  if (guildRoom.rankOf(AppState.levelInfo.primaryKey) != StatusCode2.UNKNOWN) {
                     String message = Strings2.get(2614);
                     this.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
                     return;
                  }

                  MainHud hud = this.session.hud;
                  Widget guildDialog = hud.guildDialog;
                  if (guildDialog != null) {
                     guildDialog.close();
                     hud.guildDialog = null;
                  } else {
                     hud.guildDialog = new GuildNameDialog(hud, false, itemCode);
                     hud.addChild(hud.guildDialog);
                  }

                  return;
               }

               byte code = activeSlot.code;
               // Codes 1050 through 1065 without a positive target open a preview of the owned
               // entry; if none is owned, the checks continue.
               if (itemCode >= 1050 && itemCode <= 1065 && targetKey.isNonPositive()) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     MainHud hud = this.session.hud;
                     PreviewWindow preview = new PreviewWindow(null, (short)0);
                     preview.leftButton.setLabel(Strings2.get(8501));
                     preview.leftButton.addListener(new RetryAction(preview, entry, 0));
                     preview.buildPreview(entry.info);
                     hud.addChild(preview);
                     return;
                  }
               }

               // Codes 1028 and 1029 without a usable target share one dialog. If it is already
               // open, the target key's entry from slot table 1 is dropped into its target slot
               // instead of building a second dialog.
               if ((itemCode == 1028 || itemCode == 1029) && (targetKey.isNonPositive() || quantity < 1)) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     MainHud hud = this.session.hud;
                     UseItemDialog portalDialog = hud.portalDialog;
                     if (portalDialog != null) {
                        GameSession state = AppState.licenseState;
                        FlagEnum defaultSlot = FlagEnum.DEFAULT;
                        ItemEntry target = state.jobSlots[1].find(targetKey);
                        portalDialog.slotWidget.onDrop(target);
                     } else {
                        // The item slot shows the entry being used and is not interactive, while
                        // the second slot waits for a target; MenuActionTask codes 0, 1 and 2 are
                        // attached to close, cancel and the target slot.
                        UseItemDialog dialog = new UseItemDialog();
                        dialog.setOnClose(new MenuActionTask(dialog, 0));
                        AppState.initPlatform();
                        dialog.setStyle("multi-use-item");
                        dialog.currentEntry = entry;
                        dialog.targetKey = targetKey;
                        Background content = new Background();
                        dialog.content = content;
                        Button3 useButton = new Button3(Strings2.get(8551));
                        dialog.useButton = useButton;
                        Button3 cancelButton = new Button3(Strings2.get(Ids.CANCEL));
                        dialog.cancelButton = cancelButton;
                        useButton.setLabel(Strings2.get(8551));
                        useButton.addListener(new UseItemAction(dialog, entry, 0));
                        cancelButton.addListener(new MenuActionTask(dialog, 1));
                        UseItemSlot itemSlot = new UseItemSlot(dialog);
                        SlotInfo source = entry.source;
                        itemSlot.setItem((byte)0, source.slot, source.level);
                        itemSlot.interactive = false;
                        TextLabel3 hint = new TextLabel3(Strings2.get(8550));
                        UseItemSlot targetSlot = new UseItemSlot(dialog);
                        dialog.slotWidget = targetSlot;
                        MenuActionTask selectTarget = new MenuActionTask(dialog, 2);
                        targetSlot.addListener(selectTarget);
                        targetSlot.onClick = selectTarget;
                        NodeB horizontal = new NodeB(content);
                        horizontal.addGap(15);
                        horizontal.addWidget(hint);
                        horizontal.addGap(15);
                        BaseChildGroup slotRow = new ParallelGroupLayout(content);
                        slotRow.addAll(itemSlot, targetSlot);
                        horizontal.addGroup(slotRow);
                        horizontal.addGap(15);
                        NodeB buttons = new NodeB(content);
                        DuelUtils.linkGroups(buttons, new Widget[]{useButton, cancelButton}, horizontal, buttons);
                        content.setHorizontalGroup(horizontal);
                        BaseChildGroup vertical = new ParallelGroupLayout(content);
                        vertical.addWidget(hint);
                        BaseChildGroup slotColumn = new NodeB(content);
                        slotColumn.addFlexibleGap();
                        slotColumn.addWidget(itemSlot);
                        slotColumn.addFlexibleGap();
                        slotColumn.addWidget(targetSlot);
                        slotColumn.addFlexibleGap();
                        vertical.addGroup(slotColumn);
                        BaseChildGroup buttonColumn = new ParallelGroupLayout(content);
                        buttonColumn.addWidget(useButton);
                        buttonColumn.addWidget(cancelButton);
                        vertical.addGroup(buttonColumn);
                        // Both axis groups are set on content before it is added to the dialog.
                        content.setVerticalGroup(vertical);
                        dialog.addChild(content);
                        // Storing the dialog in hud.portalDialog is what makes the next use of
                        // these items take the drop path above.
                        hud.portalDialog = dialog;
                        hud.addChild(dialog);
                     }

                     return;
                  }
               }

               // Item 1270 follows the same pattern with the gem screen: an open screen gets the
               // target dropped into its amount slider, otherwise a new screen is created.
               if (itemCode == 1270 && (targetKey.isNonPositive() || quantity < 1)) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     MainHud hud = this.session.hud;
                     MysteriousGemScreen gemScreen = hud.gemScreen;
                     if (gemScreen != null) {
                        GameSession state = AppState.licenseState;
                        FlagEnum defaultSlot = FlagEnum.DEFAULT;
                        ItemEntry target = state.jobSlots[1].find(targetKey);
                        gemScreen.amountSlider.onDrop(target);
                     } else {
                        hud.gemScreen = new MysteriousGemScreen(entry, targetKey);
                        hud.addChild(hud.gemScreen);
                     }

                     return;
                  }
               }

               // Item 1535 needs an owned entry and a monster for the target key. Any previous
               // info dialog is closed first, and the new one is prepared and centred like the
               // player window. When the monster is missing, the call still returns.
               if (itemCode == 1535 && targetKey.isNonPositive()) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     PokemonInstance monster = this.monsters.lookup(targetKey);
                     if (monster != null) {
                        MainHud hud = this.session.hud;
                        Widget dialog = hud.infoDialog;
                        if (dialog != null) {
                           dialog.close();
                           hud.infoDialog = null;
                        }

                        hud.infoDialog = new ConfirmDialog3(entry, monster.stats);
                        hud.addChild(hud.infoDialog);
                        hud.infoDialog.prepare();
                        Widget shown = hud.infoDialog;
                        Viewport viewport = AppState.gameLoop.viewport;
                        shown.setPosition((int)viewport.viewWidth / 2 - shown.width / 2, (int)viewport.viewHeight / 2 - shown.height / 2);
                     }

                     return;
                  }
               }

               ItemRegistry2 items = ItemRegistry2.INSTANCE;
               // Any item with a positive subType opens the power dialog for the target monster in
               // the same way; this check only runs after the specific codes above have had their
               // turn.
               if (items.getOrCreate(itemCode).subType > 0) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     PokemonInstance monster = this.monsters.lookup(targetKey);
                     if (monster != null) {
                        MainHud hud = this.session.hud;
                        Widget powerDialog = hud.powerDialog;
                        if (powerDialog != null) {
                           powerDialog.close();
                           hud.powerDialog = null;
                        }

                        hud.powerDialog = new ItemPowerDialog(entry, monster.stats);
                        hud.addChild(hud.powerDialog);
                        hud.powerDialog.prepare();
                        Widget shown = hud.powerDialog;
                        Viewport viewport = AppState.gameLoop.viewport;
                        shown.setPosition((int)viewport.viewWidth / 2 - shown.width / 2, (int)viewport.viewHeight / 2 - shown.height / 2);
                     }

                     return;
                  }
               }

               // Item 1422 builds its dialog only when none is open; when one is open, the call
               // just returns.
               if (itemCode == 1422) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     MainHud hud = this.session.hud;
                     if (hud.gemDialog == null) {
                        ActionDialog dialog = new ActionDialog();
                        dialog.setOnClose(new DeferredAction3(dialog, 0));
                        AppState.initPlatform();
                        dialog.setStyle("mysterious-gem");
                        dialog.panel = new Background();
                        Button3 applyButton = new Button3(Strings2.get(16780461));
                        dialog.applyButton = applyButton;
                        Button3 okButton = dialog.okButton = new Button3(Strings2.get(Ids.CANCEL));
                        applyButton.addListener(new DeferredAction3(dialog, 1));
                        okButton.addListener(new DeferredAction3(dialog, 2));
                        applyButton.setEnabled(false);

                        // Both creature slots get the same setup: a callback with code 5, drop
                        // acceptance and a listener with code 3. The apply button starts disabled,
                        // and validateSelection is called once the layout is in place.
                        for (CreatureSlotButton slot : Arrays.asList(new CreatureSlotButton[]{dialog.leftSlot = new CreatureSlotButton(), dialog.rightSlot = new CreatureSlotButton()})) {
                           slot.callback = new DispatchTask11(dialog, 5, slot);
                           slot.acceptsDrop = true;
                           slot.addListener(new DeferredAction3(dialog, 3));
                        }

                        SlotInfo source = entry.source;
                        // The middle slot shows the item itself and is disabled; its level is cast
                        // to byte and then to short before being passed.
                        ArenaPanel itemSlot = new ArenaPanel(source.slot, source.timeSpan, (short)(byte)source.level, (short)0, false);
                        AppState.initPlatform();
                        itemSlot.insetX = 25;
                        itemSlot.insetY = 25;
                        itemSlot.setLargeSize();
                        itemSlot.setStyle("item-slot");
                        itemSlot.refreshIcon();
                        dialog.settings = itemSlot;
                        itemSlot.setEnabled(false);
                        itemSlot.setStyle("item-slot");
                        EventListenerBase text = new EventListenerBase("\n\n");
                        dialog.dialog = text;
                        text.setActive(false);
                        Background panel = dialog.panel;
                        NodeB horizontal = new NodeB(panel);
                        horizontal.addGap(15);
                        BaseChildGroup slotRow = DuelUtils.newHorizontalGroup(dialog.panel, dialog.panel);
                        slotRow.addAll(dialog.leftSlot, itemSlot, dialog.rightSlot);
                        horizontal.addGroup(slotRow);
                        horizontal.addGap(15);
                        BaseChildGroup textRow = DuelUtils.newHorizontalGroup(dialog.panel, dialog.panel);
                        textRow.addAll(text);
                        horizontal.addGroup(textRow);
                        horizontal.addGap(15);
                        NodeB buttons = DuelUtils.newVerticalGroup(dialog.panel, dialog.panel);
                        DuelUtils.linkGroups(buttons, new Widget[]{dialog.applyButton, dialog.okButton}, horizontal, buttons);
                        panel.setHorizontalGroup(horizontal);
                        Background verticalPanel = dialog.panel;
                        BaseChildGroup vertical = DuelUtils.newHorizontalGroup(verticalPanel, verticalPanel);
                        BaseChildGroup slotColumn = new NodeB(dialog.panel);
                        slotColumn.addFlexibleGap();
                        slotColumn.addWidget(dialog.leftSlot);
                        slotColumn.addFlexibleGap();
                        slotColumn.addWidget(itemSlot);
                        slotColumn.addFlexibleGap();
                        slotColumn.addAll(dialog.rightSlot);
                        slotColumn.addFlexibleGap();
                        vertical.addGroup(slotColumn);
                        BaseChildGroup textColumn = new NodeB(dialog.panel);
                        textColumn.addFlexibleGap();
                        textColumn.addWidget(text);
                        textColumn.addFlexibleGap();
                        vertical.addGroup(textColumn);
                        BaseChildGroup buttonRow = DuelUtils.newHorizontalGroup(dialog.panel, dialog.panel);
                        buttonRow.addAll(dialog.applyButton, dialog.okButton);
                        vertical.addGroup(buttonRow);
                        verticalPanel.setVerticalGroup(vertical);
                        dialog.addChild(dialog.panel);
                        dialog.validateSelection();
                        // Keeping the dialog on the HUD makes the null check above skip building
                        // another one on the next use.
                        hud.gemDialog = dialog;
                        hud.addChild(dialog);
                     }

                     return;
                  }
               }

               // baseCode 1018 with slot index -1 or below opens the gem puzzle only when none is
               // open. If the puzzle comes up without a board, it is closed and the HUD reference
               // cleared so that a later use can try again.
               if (baseCode == 1018 && slotIndex <= -1) {
                  ItemEntry entry = slots[code].findByKind(itemCode);
                  if (entry != null) {
                     PokemonInstance monster = this.monsters.lookup(targetKey);
                     if (monster != null) {
                        MainHud hud = this.session.hud;
                        if (hud.puzzleScreen == null) {
                           GemPuzzleScreen puzzle = new GemPuzzleScreen(monster, entry);
                           hud.puzzleScreen = puzzle;
                           if (puzzle.board != null) {
                              hud.addChild(puzzle);
                           } else {
                              puzzle.close();
                              hud.puzzleScreen = null;
                           }
                        }
                     }

                     return;
                  }
               }

               GameItem item = items.getOrCreate(itemCode);
               // Base codes 5548 to 5564 with no quantity ask for confirmation, showing 40, the
               // item name, the monster label and the localized type. ConfirmedItemUseTask carries
               // the item and target keys for the confirmed use. If the monster or type is
               // missing, nothing is shown, but the call still ends.
               if (baseCode >= 5548 && baseCode <= 5564 && quantity < 1) {
                  PokemonInstance monster = this.monsters.lookup(targetKey);
                  PokemonType type = PokemonType.fromShortCode(baseCode);
                  if (monster != null && type != null) {
                     String message = Strings2.format(
                        2545, Integer.toString(40), Strings2.get(item.nameId), monster.getLabel(), Strings2.get(110237), type.getLocalizedName()
                     );
                     this.session.showDialog(new ConfirmDialog8(message, new ConfirmedItemUseTask(this, itemCode, itemKey, targetKey), null));
                  }

                  return;
               }

               // Item 1540 only turns the loading indicator on.
               if (itemCode == 1540) {
                  MainHud.instance.toggleLoading(true);
                  return;
               }

               // Items with an owner definition are matched in the active slot table. Entries
               // whose source slot equals itemCode are counted, the one whose key equals itemKey
               // is the exact match, and otherwise the last one seen is kept.
               ItemDef itemFlags = item.owner;
               if (itemFlags != null) {
                  ItemEntry[] entries = slots[code].snapshot();
                  ItemEntry lastMatch = null;
                  int matches = 0;

                  for (ItemEntry candidate : entries) {
                     SlotInfo source = candidate.source;
                     if (source.slot == itemCode) {
                        matches++;
                        if (source.timeSpan.equals(itemKey)) {
                           exactMatch = candidate;
                           lastMatch = exactMatch;
                        } else {
                           lastMatch = candidate;
                        }
                     }
                  }

                  ItemEntry chosen;
                  if (exactMatch != null) {
                     chosen = exactMatch;
                  } else {
                     chosen = lastMatch;
                  }

                  AvatarPart category = itemFlags.category;
                  boolean levelMatches;
                  boolean ready;
                  // ready requires both the colour-set kind and the category level of the primary
                  // entity to match the chosen entry. With no chosen entry or no primary entity,
                  // both flags stay false.
                  if (chosen != null) {
                     Job2 current = this.entityManager.primary;
                     if (current != null) {
                        SessionState2 particles = current.particles;
                        boolean kindMatches = particles.getOrCreate(category) == ColorSet.of(chosen.source.kind);
                        short requiredLevel = itemFlags.code;
                        levelMatches = particles.getLevel(category) == requiredLevel;
                        // With flag 32768, levels 1, 2, ... are tried while the table still has an
                        // offset for them, up to 99; matching any offset level also counts as a
                        // level match.
                        if (itemFlags.hasFlag(32768)) {
                           // also accept any of the offset levels the table defines for this slot
                           for (byte level = 1; level < 100 && TableUtil.hasOffset(level, category, requiredLevel); level++) {
                              levelMatches |= particles.getLevel(category) == TableUtil.offsetFor(level, category, requiredLevel);
                           }
                        }

                        ready = levelMatches && kindMatches;
                     } else {
                        ready = false;
                        levelMatches = false;
                     }
                  } else {
                     ready = false;
                     levelMatches = false;
                  }

                  // Uses with no copy at all, or with several copies none of which has the
                  // requested key, only reset quality to ONE and end. Two copies with other keys
                  // are one example.
                  if (exactMatch == null && matches > 1 || matches < 1) {
                     this.session.setQuality(Quality.ONE, TimeSpan.ZERO, (byte)0);
                  } else {
                     // With one copy or an exact match, that copy is used. If it is not ready, a
                     // map action for its category and key is sent instead of the use request.
                     if (exactMatch == null) {
                        exactMatch = lastMatch;
                     }

                     if (exactMatch != null) {
                        if (!ready) {
                           this.sendMapAction(exactMatch.info.owner.category, exactMatch.source.timeSpan, (short)-1, (byte)0, false);
                           return;
                        }

                        if (itemFlags.hasFlag(16384)
                           || category == AvatarPart.BIKE && (ready || (AppState.licenseState.character.flags & 2) == 0)
                           || levelMatches) {
                           this.connection.sendPacket(new ItemUseRequest(itemCode, targetKey, quantity, slotIndex, (byte)0));
                        }
                     }
                  }

                  return;
               }

               // Legacy codes act on the tile in front of the player. Nothing happens while a
               // controller is active or when there is no primary entity, and a local entity
               // flagged -128 gets string 6002.
               if (BufferChecks.contains(itemCode, CodeTables.LEGACY_CODES)) {
                  if (AppState.activeController != null) {
                     return;
                  }

                  Job2 current = AppState.levelInfo.primary;
                  if (current == null) {
                     return;
                  }

                  Job2 local = this.entityManager.primary;
                  // With no local entity, the value of blocked, false, is used, so this check
                  // passes.
                  if (local != null ? local.hasFlag((byte)-128) : blocked) {
                     this.notifyGame(Strings2.get(6002));
                     return;
                  }

                  // Here capacity is checked for the level's current phase on the active slot
                  // table, and a failure shows 6003 as a toast.
                  if (!slots[code].hasCapacity(AppState.levelInfo.phase, itemCode, (short)1)) {
                     this.session.showToast(Strings2.get(6003));
                     return;
                  }

                  EntityRegistry levelInfo = AppState.levelInfo;
                  GlyphAttributes stateData = current.stateData;
                  BaseAnimationFrames region = levelInfo.findResource(stateData.kind, stateData.dirX, stateData.dirY);
                  if (region == null) {
                     return;
                  }

                  MapEntity origin = stateData.getCurrentTile();
                  // target is the tile one step from origin in the entity's facing direction.
                  MapEntity target = region.spread(origin, stateData.facing, 1);
                  // The use is sent only if both tiles exist, the origin can be seen on the
                  // entity's layer, the target reports isDead and the opacities differ by at most
                  // 1.0. Opacities 2.0 and 2.5 pass; 2.0 and 3.5 do not. A SessionGuard for the
                  // entity is then stored on the game loop.
                  if (target != null
                     && origin != null
                     && origin.canBeSeen(stateData.layer)
                     && target.isDead()
                     && !(Math.abs(origin.getOpacity() - target.getOpacity()) > 1.0F)) {
                     this.connection.sendPacket(new ItemUseRequest(itemCode, targetKey, quantity, slotIndex, (byte)0));
                     AppState.gameLoop.subscribedChannels = new SessionGuard(current);
                     return;
                  }

                  // Any failed tile condition ends with the same 6002 notice.
                  TileGameState controller = AppState.activeController;
                  this.notifyGame(Strings2.get(6002));
                  return;
               }

               // Locked items with no quantity open the item chooser for itemKey and the slot.
               // Every other item is sent with the caller's flags, the only send in this method
               // that passes them through; the others use 0.
               if (item.locked && quantity < 1) {
                  MainHud.instance.openItemChooser(null, itemKey, null, slotIndex);
               } else {
                  this.connection.sendPacket(new ItemUseRequest(itemCode, targetKey, quantity, slotIndex, flags));
               }

               return;
            }

            // Codes 260 and 8444 end here, with string 6042 formatted with the character's code as
            // an integer.
            this.notifyGame(Strings2.format(6042, "" + (int)this.character.code));
            return;
         }

         // The five codes from the first code check land here; they only raise the confirm toggle,
         // and only when a HUD exists.
         MainHud hud = this.session.hud;
         if (hud != null) {
            hud.toggleConfirm(true, null);
         }
      }
   }

   /**
    * When the list window is open, a task with code 26 for its instance table is posted rather
    * than run directly.
    */
   @Override
   public final void onShutdown() {
      MainHud hud = this.session.hud;
      if (hud != null) {
         InstanceWindow listWindow = hud.listWindow;
         if (listWindow != null) {
            GameActivity activity = ServiceRegistry2.soundPool;
            SortedList instanceTable = listWindow.instanceTable;
            DispatchTask24 task = new DispatchTask24(26, instanceTable);
            activity.post(task);
         }
      }
   }

   /**
    * Does nothing without a session or HUD. The minimised state follows entity.isFlying, and any
    * existing shared dialog is always closed. A fresh dialog is then built only for kind 10 at
    * packed position 1.
    */
   public final void handleSharedUpdate(BaseAnimationFrames entity) {
      App app = this.session;
      if (app != null) {
         MainHud hud = app.hud;
         if (hud != null) {
            hud.toggleSharedMinimized(entity.isFlying());
            MainHud current = this.session.hud;
            boolean shared = entity.kind == 10 && entity.getPackedPosition() == 1;
            Widget sharedDialog = current.sharedDialog;
            if (sharedDialog != null) {
               sharedDialog.close();
               current.sharedDialog = null;
            }

            if (shared) {
               LabelledFlag dialog = new LabelledFlag("shared-minimized", false);
               dialog.setMode(1);
               dialog.setTitle("");
               dialog.contentPanel = new Background();
               // The dialog's button gets label 16807203, a HUD task with code 27 and regions from
               // tile 5001, and autoHide is turned off.
               dialog.background.setLabel(Strings2.get(16807203));
               dialog.background.addListener(new ActionTask13(current, 27));
               dialog.background.sizer.setRegions(TileCache.instance.lookup((short)5001, false));
               dialog.layout.setActive(true);
               dialog.autoHide = false;
               current.sharedDialog = dialog;
               current.addChild(dialog);
            }
         }
      }
   }

   /**
    * For each code group table, onTick looks only at slot table 1, and only when the level's phase
    * indexes a row of that table.
    */
   @Override
   public final void onTick() {
      for (short[][] groups : GameContext2.codeGroups) {
         FlagEnum defaultSlot = FlagEnum.DEFAULT;
         SlotTable2 slots = this.jobSlots[1];
         if (slots != null) {
            byte phase = AppState.levelInfo.phase;
            if (phase >= 0 && phase < groups.length) {
               int index = 0;
               short code;
               // Picks the first code in the phase's row that slot table 1 has capacity for. An
               // exhausted row leaves code 0, which skips the rest. A row {a, b, c} with capacity
               // only for b gives b.
               while (true) {
                  short[] row = groups[phase];
                  if (index >= row.length) {
                     code = 0;
                     break;
                  }

                  if (slots.hasCapacity(phase, row[index], (short)1)) {
                     code = groups[phase][index];
                     break;
                  }

                  index++;
               }

               if (code != 0 && AppState.licenseState != null) {
                  StorageTier[] tiers = StorageTier.basicTiers;
                  boolean changed = false;

                  // The chosen code is written into the first three basic tiers for every value in
                  // every row of the table; changed becomes true if any write reports a change.
                  for (int tierIndex = 0; tierIndex < 3; tierIndex++) {
                     StorageTier tier = tiers[tierIndex];
                     ChannelBank tierBank = GameContext2.lookupClass(tier);

                     for (short[] row : groups) {
                        for (short value : row) {
                           changed |= tierBank.setChannelValue(value, code);
                        }
                     }
                  }

                  ChannelBank bank = AppState.licenseState.getEffectiveClass();
                  // The rest runs only when no tier changed. If the code is not yet an auto item
                  // id and no channel already holds it, it goes to the first channel below level 1
                  // among the first six. The bank is notified only when assign succeeds.
                  if (!changed) {
                     if (!ClientSettings.getAutoItemIds().contains(code)) {
                        byte channelIndex = 0;

                        while (true) {
                           Slot4[] channels = bank.channels;
                           if (channelIndex >= channels.length) {
                              // not equipped yet: take the first free channel among the first six
                              for (byte freeIndex = 0; freeIndex < channels.length && freeIndex < 6; freeIndex++) {
                                 Slot4 channel = channels[freeIndex];
                                 if (channel.level < 1) {
                                    if (channel.assign(TimeSpan.ZERO, code)) {
                                       bank.notifyChanged();
                                    }
                                    break;
                                 }
                              }
                              break;
                           }

                           if (channels[channelIndex].level == code) {
                              break;
                           }

                           channelIndex++;
                        }
                     }

                     // Every value of the table is then added to the auto item ids, and the
                     // setting string is rebuilt as a comma-joined list and marked dirty. HashSet
                     // iteration order decides the order, so {3, 7} may give "3,7".
                     int length = groups.length;

                     for (int groupIndex = 0; groupIndex < length; groupIndex++) {
                        for (short value : groups[groupIndex]) {
                           HashSet ids = ClientSettings.getAutoItemIds();
                           ids.add(value);
                           StringBuffer buffer = new StringBuffer();

                           for (Short id : (HashSet<Short>)ids) {
                              short idValue = id;
                              if (buffer.length() > 0) {
                                 buffer.append(",");
                              }

                              buffer.append(idValue);
                           }

                           ClientSettings.autoItemIds = buffer.toString();
                           ClientSettings.dirty = true;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Posts a HUD task with code 6, and does nothing before the HUD exists.
    */
   @Override
   public final void refreshUi() {
      MainHud hud = this.session.hud;
      if (hud == null) {
         return;
      }

      ServiceRegistry2.soundPool.post(new ActionTask13(hud, 6));
   }

   /**
    * The monster's cache serves as the key of its open window, and only an open window gets an
    * update task with code 20. A null monster skips that step, but the options window is still
    * refreshed.
    */
   @Override
   public final void onEntityUpdate(PokemonInstance monster) {
      MainHud hud = this.session.hud;
      if (hud == null) {
         return;
      }

      if (monster != null) {
         TimeSpan key = (TimeSpan)monster.cache;
         if (hud.openWindows.get(key) != null) {
            ServiceRegistry2.soundPool.post(new DispatchRunnable5(hud, 20, monster));
         }
      }

      BreedPanel optionsWindow = this.session.hud.optionsWindow;
      if (optionsWindow != null) {
         optionsWindow.refreshSlots();
      }
   }

   /**
    * A non-null origin sets the saved language to its code, marks it manual and saves the config.
    * The notice uses string 6070, or 6072 when alternate is set.
    */
   @Override
   public final void showMessage(Language origin, MessageType channel, boolean alternate, boolean silent) {
      int offset = 0;
      if (origin != null) {
         DateFormats.currentLanguageManual = true;
         DateFormats.currentLanguage = origin.code;
         DateFormats.saveConfig();
         if (!silent) {
            int messageId;
            if (alternate) {
               messageId = 2;
            } else {
               messageId = 0;
            }

            messageId += 6070;
            this.notifyGame(Strings2.format(messageId, origin.displayName));
         }
      }

      // The channel notice uses 6071 or 6073 with the channel's localized name. silent suppresses
      // both notices but not the settings or chat-panel changes.
      if (channel != null && !silent) {
         if (alternate) {
            offset = 2;
         }

         offset += 6071;
         this.notifyGame(Strings2.format(offset, Strings2.get(channel.messageId)));
      }

      MainHud hud = this.session.hud;
      if (hud == null) {
         return;
      }

      ChatState chatPanel = hud.chatPanel;
      if (chatPanel == null) {
         return;
      }

      // The chat frame is restyled, rebuilt, re-locked from the saved setting and laid out again
      // before the channel is selected.
      chatPanel.setStyle("chatframe");
      chatPanel.rebuild();
      chatPanel.setLocked(DateFormats.chatFrameLocked);
      chatPanel.layoutFrame();
      if (channel != null) {
         chatPanel.selectChannel(channel);
      }
   }

   /**
    * Returns false only for filtered messages, which are neither stored nor shown. Every other
    * message is recorded, optionally logged and posted on, and true is returned.
    */
   @Override
   public final boolean sendPacket(RequestContext message) {
      // A message is filtered when its kind is below 1, its mode is positive and
      // ModeChecks.isIgnored accepts that mode.
      if (message.kind < 1 && message.mode.isPositive() && ModeChecks.isIgnored(message.mode)) {
         return false;
      }

      TextCycler history = TextCycler.INSTANCE;
      int chatBufferSize = DateFormats.chatBufferSize;
      // Buffer size settings 1, 2 and 3 map to 250, 1000 and 2500 messages, and any other value
      // gives 100; a positive override replaces the result.
      int limit = chatBufferSize != 1 ? chatBufferSize != 2 ? chatBufferSize != 3 ? 100 : 2500 : 1000 : 250;
      int override = ConfigLoader.chatBufferOverride;
      if (override > 0) {
         limit = override;
      }

      // Both history lists are changed while holding the lock, which is the message list itself.
      synchronized (history.lock) {
         history.lock.add(message);

         // Oldest messages are dropped from the front until fewer than limit remain; with limit
         // 250 the list settles at 249 entries.
         while (history.lock.size() >= limit) {
            history.lock.remove(0);
         }

         // Whispers with a positive mode and a name, from any key other than the local player's,
         // move that name to the front of the recent-names list without duplicates. The list is
         // then trimmed from the end until fewer than 10 names remain.
         if (message.owner == MessageType.WHISPER && message.mode.isPositive() && !message.name.isEmpty()) {
            EntityRegistry levelInfo = AppState.levelInfo;
            if (levelInfo != null && !message.mode.equals(levelInfo.primaryKey)) {
               history.values.remove(message.name);
               history.values.add(0, message.name);

               while (history.values.size() >= 10) {
                  ArrayList values = history.values;
                  values.remove(values.size() - 1);
               }
            }
         }
      }

      // Logging appends one line per message: time, channel name, an optional language code, then
      // "name: " when a name exists, then the label. Slashes and backslashes in the formatted date
      // become dashes, so the file stays directly under log/.
      if (DateFormats.logChat) {
         try {
            StringBuilder builder = new StringBuilder("\r\n[");
            Format format = DateFormats.timeFormat();
            int createdAt = message.createdAt;
            String name = message.name;
            MessageType type = message.owner;
            // createdAt holds seconds and is multiplied as a long to get milliseconds, so 100000
            // becomes 100000000 ms without int overflow.
            builder.append(format.format(Long.valueOf(createdAt * 1000L)));
            builder.append("] [");
            builder.append(Strings2.get(type.messageId));
            builder.append("]");
            if (type.hasOrigin) {
               Language origin = message.origin;
               if (origin != null) {
                  builder.append("[");
                  builder.append(origin.code);
                  builder.append("]");
               }
            }

            StringBuilder line = builder.append(" ").append(!name.isEmpty() ? name + ": " : "").append(message.label);
            String path = "log/chat_" + DateFormats.dateFormat().format(CalendarBase.getInstance(null).getTime()).replace("/", "-").replace("\\", "-")
               + ".log";
            // The file opens in append mode and is closed in finally even if the write fails. An
            // IOException is only logged, so a logging failure does not stop delivery.
            Writer writer = new FileWriter(path, true);
            try {
               writer.write(line.toString());
            } finally {
               writer.close();
            }
         } catch (IOException e) {
            TextCycler.LOG.error(e.toString());
         }
      }

      // Whispers are also posted, with code 25, to the open whisper window for that name.
      if (message.owner == MessageType.WHISPER) {
         MainHud hud = this.session.hud;
         if (hud != null) {
            String name = message.name;
            DockablePanel whisperWindow = (DockablePanel)hud.popupWindows.get(name);
            if (whisperWindow != null) {
               ServiceRegistry2.soundPool.post(new DispatchTask20(whisperWindow, 25, message));
            }
         }
      }

      // Every message that passed the filter is posted on with code 14.
      ServiceRegistry2.soundPool.post(new DispatchRunnable6(this, 14, message));
      return true;
   }

   /**
    * CacheHolder keeps a map from MonsterInfo flag to counter for each what byte. The first
    * counter for a flag is stored as given, and later ones copy their stats into it by code, so a
    * stat with the same code replaces the older one. A null flag skips the cache.
    */
   @Override
   public final void onCooldownActive(byte what, MonsterInfo flag, SlotCounter counter) {
      CacheHolder cacheHolder = CacheHolder.INSTANCE;
      if (flag != null) {
         Map counters = (Map)cacheHolder.values.get(what);
         if (counters == null) {
            // The EnumMap for a what value is created the first time that value is seen.
            counters = new EnumMap<>(MonsterInfo.class);
            cacheHolder.values.put(what, counters);
         }

         SlotCounter existing = (SlotCounter)counters.get(flag);
         if (existing != null) {
            ShortKeyHashMap buffer = counter.buffer;
            Iterator iterator = new KeySetView(buffer).iterator();

            while (((IterCursor)iterator).hasNext()) {
               ProgressStat stat = (ProgressStat)((ArrayIterator3)iterator).next();
               short statCode = stat.code;
               existing.buffer.put(statCode, stat);
            }
         } else {
            counters.put(flag, counter);
         }
      }

      MainHud hud = this.session.hud;
      if (hud == null) {
         return;
      }

      MatchmakingStatsFrame matchFrame = hud.matchmakingStats;
      if (matchFrame == null) {
         return;
      }

      ActionTarget activeMatch = matchFrame.activeMatch;
      // what 0 and a null flag act as wildcards; otherwise they must equal the active match's slot
      // index and holder value.
      if ((what == 0 || what == activeMatch.slotIndex) && (flag == null || flag == (MonsterInfo)activeMatch.holder.value)) {
         // Same rule as the cache: the first counter is taken as it is, and later ones copy their
         // stats in by code.
         if (activeMatch.counter == null) {
            activeMatch.counter = counter;
         } else {
            ShortKeyHashMap buffer = counter.buffer;
            Iterator iterator = new KeySetView(buffer).iterator();

            while (((IterCursor)iterator).hasNext()) {
               ProgressStat stat = (ProgressStat)((ArrayIterator3)iterator).next();
               SlotCounter current = activeMatch.counter;
               short statCode = stat.code;
               current.buffer.put(statCode, stat);
            }
         }

         // The match panel is rebuilt and reattached after every accepted update.
         Background panel = activeMatch.rebuild(false);
         activeMatch.item.setListener(panel);
      }
   }

   /**
    * Passes options, version and data unchanged to GameSession.
    */
   public EngineConfig(ResourceEntry options, int version, byte[] data) {
      super(options, version, data);
   }
}
