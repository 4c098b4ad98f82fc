/*
 * Runs one numbered client action, fixed by the code passed to the constructor, when used as a
 * Runnable. Codes 0–28 cover a framebuffer save, a UI refresh, cache and key resets, building the
 * wardrobe window, thrown error reports, chat commands, character moves and debug dialogs posted
 * to ServiceRegistry2.soundPool; codes with no case, such as 9, reach the default branch. Most
 * branches work through shared static state such as AppState, MainHud.instance and EntityRegistry,
 * so run() needs those set up first.
 */
package app.core;

public final class WardrobeTask implements Runnable {
   /**
    * Chosen once in the constructor; run() has no guard, so each call repeats the same branch.
    */
   public final int action;


   public WardrobeTask(int action) {
      this.action = action;
   }

   @Override
   public final void run() {
      // Read up front for cases 2 and 10, which both store it in the static
      // EntityRegistry.EMPTY_KEY.
      TimeSpan zero = TimeSpan.ZERO;
      switch(this.action) {
      case 0: {
         // The bitmap is disposed right after save returns, so save must finish using it before
         // then.
         Bitmap2 bitmap = GameDataKt.readFramebuffer();
         AppState.dataManager.save("", bitmap);
         bitmap.dispose();
         return;
      }
      case 1: {
         int flags = CenterAlignedWidget.DEFAULT_FLAGS;
         // Case 1 refreshes the license state UI only while the HUD's menuWindow is non-null;
         // otherwise it returns without further effect.
         if(MainHud.instance.menuWindow != null) {
            AppState.licenseState.refreshUi();
         }

         return;
      }
      case 2: {
         int minWidth = PlayerActionsFrame.MIN_WIDTH;
         EntityRegistry.EMPTY_KEY = zero;
         return;
      }
      case 3: {
         AppState.accountStore.queueMute(false);
         return;
      }
      case 4: {
         MountSpriteCache.INSTANCE.mountSprites.clear();
         return;
      }
      case 5: {
         // Case 5 assembles the whole wardrobe window and adds it to MainHud.instance only as the
         // last step, after every panel is wired.
         Widget root = MainHud.instance;
         VehicleView view = new VehicleView();
         view.state = 0;
         AvatarPart[] slots;
         // slots holds AvatarPart.VALUES; its length sizes physicsBody and the three per-slot
         // arrays created below.
         view.physicsBody = new THashMap((slots = AvatarPart.VALUES).length);
         // WardrobeAction codes on this view: 0 on close, 1 for Select, 2 for the hat toggle, 3
         // and 4 for the < and > buttons.
         view.setOnClose(new WardrobeAction(view, 0));
         view.setName("wardrobe");
         view.setTitle(Strings2.get(3204));
         view.setLayer(1);
         (view.labelDrawer = new Previewer(view, AppState.levelInfo.primary)).scale = 3;
         view.anchor = new Background();
         // particles, frames and wheels are indexed by slot.id, so every AvatarPart id must lie in
         // 0 to VALUES.length - 1 or the loop throws ArrayIndexOutOfBoundsException.
         view.particles = new TextLabel3[slots.length];
         view.frames = new ResizableButton[slots.length];
         view.wheels = new BoxLayout[slots.length];
         Widget vehicleRow = new BoxLayout(1);
         for(AvatarPart slot : slots) {
            // Each slot gets a label of its string, a 48 by 40 picker whose click is a
            // DispatchRunnable5 with code 29 and the slot, and its own BoxLayout in wheels.
            view.particles[slot.id] = new TextLabel3(Strings2.get(slot.getCode()));
            ResizableButton picker = new ResizableButton("", 48, 40);
            picker.setName("addon-item-picker");
            BoxLayout[] wheels = view.wheels;
            BoxLayout wheel = new BoxLayout(1);
            byte id = slot.id;
            wheels[id] = wheel;
            AnimatedSprite icon = picker.sizer;
            TextureCache[] sprites = new TextureCache[1];
            TileCache atlas = TileCache.instance;
            sprites[0] = atlas.getTileOrEmpty((short) 5459, false);
            icon.setRegions(sprites);
            picker.setOnClick(new DispatchRunnable5(view, 29, slot));
            // FISHING_ROD and BIKE pickers go into vehicleRow with a tooltip and their own tile,
            // leaving their wheel empty; other slots put the picker before the label when id < 5
            // and after it otherwise, e.g. id 2 gives picker then label, id 6 label then picker.
            if(slot == AvatarPart.FISHING_ROD) {
               vehicleRow.addChild(picker);
               picker.tooltipDelay = 50;
               picker.setTooltip(Strings2.get(slot.getCode()));
               picker.sizer.setRegions(atlas.getTileOrEmpty((short) 5447, false));
            } else if(slot == AvatarPart.BIKE) {
               vehicleRow.addChild(picker);
               picker.tooltipDelay = 50;
               picker.setTooltip(Strings2.get(slot.getCode()));
               picker.sizer.setRegions(atlas.getTileOrEmpty((short) 5450, false));
            } else if(id < 5) {
               view.wheels[id].addChild(picker);
               view.wheels[id].addChild(view.particles[id]);
            } else {
               view.wheels[id].addChild(view.particles[id]);
               view.wheels[id].addChild(picker);
            }

            // Size and padding are applied to every picker's sizer after its tile is chosen, and
            // frames keeps each picker under its slot id.
            picker.sizer.setSize(24, 24);
            picker.sizer.setPadding(8, 8);
            view.frames[id] = picker;
         }

         Widget bottomRow = new BoxLayout(2);
         bottomRow.addChild(vehicleRow);
         // columns is installed below with setVerticalGroup and rows with setHorizontalGroup; both
         // hold the same eight wheels plus bottomRow.
         BaseChildGroup columns = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         BaseChildGroup[] columnGroups = new BaseChildGroup[3];
         // Vertical arrangement: the left column has HAT, HAIR, EYES and FACIAL_HAIR, the middle
         // has bottomRow aligned to BOTTOM, and the right column has TOP, GLOVES, LEGGINGS and
         // BACK.
         BaseChildGroup leftColumn = DuelUtils.newVerticalGroup(view.anchor, view.anchor);
         leftColumn.addWidget(view.wheels[AvatarPart.HAT.id]);
         leftColumn.addWidget(view.wheels[AvatarPart.HAIR.id]);
         leftColumn.addWidget(view.wheels[AvatarPart.EYES.id]);
         leftColumn.addWidget(view.wheels[AvatarPart.FACIAL_HAIR.id]);
         columnGroups[0] = leftColumn;
         BaseChildGroup middleColumn = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         middleColumn.addAligned(Alignment2.BOTTOM, bottomRow);
         columnGroups[1] = middleColumn;
         BaseChildGroup rightColumn = DuelUtils.newVerticalGroup(view.anchor, view.anchor);
         rightColumn.addWidget(view.wheels[AvatarPart.TOP.id]);
         rightColumn.addWidget(view.wheels[AvatarPart.GLOVES.id]);
         rightColumn.addWidget(view.wheels[AvatarPart.LEGGINGS.id]);
         rightColumn.addWidget(view.wheels[AvatarPart.BACK.id]);
         columnGroups[2] = rightColumn;
         columns.addAll(columnGroups);
         BaseChildGroup rows = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         BaseChildGroup[] rowGroups = new BaseChildGroup[5];
         // Horizontal arrangement: four rows each pair a left-aligned wheel with its right-aligned
         // partner, HAT with TOP, HAIR with GLOVES, EYES with LEGGINGS and FACIAL_HAIR with BACK,
         // and the fifth row holds bottomRow.
         BaseChildGroup hatRow = DuelUtils.newVerticalGroup(view.anchor, view.anchor);
         BaseChildGroup hatPair = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         hatPair.addAligned(Alignment2.LEFT, view.wheels[AvatarPart.HAT.id]);
         hatPair.addAligned(Alignment2.RIGHT, view.wheels[AvatarPart.TOP.id]);
         hatRow.addGroup(hatPair);
         rowGroups[0] = hatRow;
         BaseChildGroup hairRow = DuelUtils.newVerticalGroup(view.anchor, view.anchor);
         BaseChildGroup hairPair = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         hairPair.addAligned(Alignment2.LEFT, view.wheels[AvatarPart.HAIR.id]);
         hairPair.addAligned(Alignment2.RIGHT, view.wheels[AvatarPart.GLOVES.id]);
         hairRow.addGroup(hairPair);
         rowGroups[1] = hairRow;
         BaseChildGroup eyesRow = DuelUtils.newVerticalGroup(view.anchor, view.anchor);
         BaseChildGroup eyesPair = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         eyesPair.addAligned(Alignment2.LEFT, view.wheels[AvatarPart.EYES.id]);
         eyesPair.addAligned(Alignment2.RIGHT, view.wheels[AvatarPart.LEGGINGS.id]);
         eyesRow.addGroup(eyesPair);
         rowGroups[2] = eyesRow;
         BaseChildGroup facialHairRow = DuelUtils.newVerticalGroup(view.anchor, view.anchor);
         BaseChildGroup facialHairPair = DuelUtils.newHorizontalGroup(view.anchor, view.anchor);
         facialHairPair.addAligned(Alignment2.LEFT, view.wheels[AvatarPart.FACIAL_HAIR.id]);
         facialHairPair.addAligned(Alignment2.RIGHT, view.wheels[AvatarPart.BACK.id]);
         facialHairRow.addGroup(facialHairPair);
         rowGroups[3] = facialHairRow;
         rowGroups[4] = view.anchor.createParallelGroup(bottomRow);
         rows.addAll(rowGroups);
         view.anchor.setHorizontalGroup(rows);
         view.anchor.setVerticalGroup(columns);
         // The shop panel, stored as hudSprite, stacks the scroll pane, cost label and two buttons
         // in a sequential vertical group and a parallel horizontal one.
         Background shopLayout = new Background();
         view.hudSprite = shopLayout;
         shopLayout.setName("shoplayout");
         // The table sorts by NAME_ORDER with sortOrder 1, and its model starts with no items and
         // a back-reference to the view.
         SortableTableModel table = new SortableTableModel();
         table.sortColumn = SortOrder4.NAME_ORDER;
         table.sortOrder = 1;
         PurchaseTableModel model = new PurchaseTableModel();
         model.items = new ItemDef[0];
         model.model = view;
         table.tableModel = model;
         // The same model is both stored in tableModel and installed with setModel.
         table.setModel(model);
         table.setRenderer(Button3.class, new RowButtonAdapter(3));
         table.setName("/wardrobe-purchase-table");
         table.setSelectable(true);
         table.clearSelection();
         table.selectedIndex = 0;
         // Shows the sort column and order set above, so both must be set before this call.
         table.setSortIndicator(table.sortColumn.code, table.sortOrder);
         view.camera = table;
         ScrollPane scroll = new ScrollPane(table);
         TextLabel costLabel = new TextLabel(Strings2.format(3202, "0"));
         Button3 reloadButton = new Button3("Reload addons.pak");
         reloadButton.setOnClick(new CommandTask(26));
         Button3 copyButton = new Button3("Copy Appearance");
         copyButton.setOnClick(new WardrobeButtonAction(view, 0));
         shopLayout.setHorizontalGroup(shopLayout.createParallelGroup(scroll, costLabel, reloadButton, copyButton));
         shopLayout.setVerticalGroup(shopLayout.createSequentialGroup(scroll, costLabel, reloadButton, copyButton));
         // The color dialog becomes view.background and is made invisible once its layout is set.
         Background colorDialog = new Background();
         view.background = colorDialog;
         colorDialog.setName("color-dialog");
         // rowStack and columnStack collect finished rows and columns; the first row group is a
         // ParallelGroupLayout and the first column group a NodeB, while later ones come from
         // DuelUtils.
         BaseChildGroup rowStack = new NodeB(colorDialog);
         BaseChildGroup columnStack = new ParallelGroupLayout(colorDialog);
         BaseChildGroup currentRow = new ParallelGroupLayout(colorDialog);
         BaseChildGroup currentColumn = new NodeB(colorDialog);
         ColorSet[] colors = ColorSet.VALUES;
         Button3[] colorButtons = new Button3[colors.length];
         // count both indexes colorButtons and triggers the row break: with 8 colors, rows of 3, 3
         // and 2 form, and the last 2 are pushed after the loop; with 9, that final push adds a
         // fresh empty row and column.
         int count = 0;
         for(ColorSet color : colors) {
            (colorButtons[count] = new ResizableButton(null, 20, 20)).setName("color-button");
            colorButtons[count].setMinimumSize(20, 20);
            colorButtons[count].setMaxSize(20, 20);
            Widget colorButton = colorButtons[count];
            colorButton.background = new SolidColor(color.color.toColor());
            colorButtons[count].setOnClick(new FrameListener(view, 0, color));
            currentRow.addWidget(colorButtons[count]);
            currentColumn.addWidget(colorButtons[count]);
            count++;
            // three swatches per row
            if(count % 3 == 0) {
               rowStack.addGroup(currentRow);
               columnStack.addGroup(currentColumn);
               currentRow = DuelUtils.newHorizontalGroup(view.background, view.background);
               currentColumn = DuelUtils.newVerticalGroup(view.background, view.background);
            }
         }

         rowStack.addGroup(currentRow);
         columnStack.addGroup(currentColumn);
         Button3 selectButton = new Button3("Select");
         selectButton.setOnClick(new WardrobeAction(view, 1));
         // Both locals name view.background: its vertical group is the swatch columns over the
         // Select button, and its horizontal group is the swatch rows with Select in parallel.
         Background verticalDialog = view.background;
         BaseChildGroup dialogColumn = new NodeB(verticalDialog);
         dialogColumn.addGroup(columnStack);
         dialogColumn.addWidget(selectButton);
         verticalDialog.setVerticalGroup(dialogColumn);
         Background horizontalDialog = view.background;
         BaseChildGroup dialogRow = new ParallelGroupLayout(horizontalDialog);
         dialogRow.addGroup(rowStack);
         dialogRow.addWidget(selectButton);
         horizontalDialog.setHorizontalGroup(dialogRow);
         view.background.setVisible(false);
         // content puts the wardrobe anchor first and the shop panel and color dialog together in
         // one parallel group, in both directions, so the two panels share one slot.
         Background content = new Background();
         BaseChildGroup contentColumns = content.createSequentialGroup(view.anchor);
         contentColumns.addGroup(content.createParallelGroup(view.hudSprite, view.background));
         content.setHorizontalGroup(contentColumns);
         BaseChildGroup contentRows = content.createParallelGroup(view.anchor);
         contentRows.addGroup(content.createParallelGroup(view.hudSprite, view.background));
         content.setVerticalGroup(contentRows);
         view.addChild(content);
         // The hat toggle row, stored as view.ground, and the < and > buttons are added to view
         // directly, outside content's group layout.
         Button3 hatToggle = new ToggleButtonWidget();
         Button3 previousButton = new Button3("<");
         view.leftButton = previousButton;
         Button3 nextButton = new Button3(">");
         view.rightButton = nextButton;
         hatToggle.setOnClick(new WardrobeAction(view, 2));
         previousButton.setOnClick(new WardrobeAction(view, 3));
         nextButton.setOnClick(new WardrobeAction(view, 4));
         BoxLayout hatToggleRow = new BoxLayout(1);
         view.ground = hatToggleRow;
         hatToggleRow.addChild(hatToggle);
         hatToggleRow.addChild(new TextLabel("Hide Hat"));
         view.addChild(hatToggleRow);
         view.addChild(previousButton);
         view.addChild(nextButton);
         root.addChild(view);
         return;
      }
      case 6: {
         // Cases 6 and 11 throw the same RuntimeException; run() does not catch it, so it reaches
         // whatever runs this task.
         throw new RuntimeException("User Submitted Error Report");
      }
      case 7: {
         // Case 7 hands a new task with code 11 to TaskScheduler.INSTANCE, so the throw happens
         // wherever that scheduler runs it.
         TaskScheduler.INSTANCE.execute(new WardrobeTask(11));
         return;
      }
      case 8: {
         // Case 8 adds a text prompt titled "Serialized replay" to the HUD, built with
         // Integer.MAX_VALUE and a ListBuffer(20).
         TextPromptDialog confirm = new TextPromptDialog("Serialized replay", Integer.MAX_VALUE, new ListBuffer(20));
         MainHud.instance.addChild(confirm);
         return;
      }
      case 10: {
         // Case 10 does the same EMPTY_KEY reset as case 2.
         EntityRegistry.EMPTY_KEY = zero;
         return;
      }
      case 11: {
         throw new RuntimeException("User Submitted Error Report");
      }
      case 12: {
         // Cases 12, 13, 14, 16, 19 and 21 send their fixed chat command with no position check.
         AppState.licenseState.sendChat("//eventnpccopy");
         return;
      }
      case 13: {
         AppState.licenseState.sendChat("//eventdeletenpc");
         return;
      }
      case 14: {
         AppState.licenseState.sendChat("//moveclose -1 -1");
         return;
      }
      case 15: {
         // When tileX is 0, moveCharacter is used instead of the command; cases 17, 18 and 20 do
         // the same when tileY is 0 or when a coordinate equals the map's height or width.
         if(AppState.levelInfo.primary.stateData.tileX == 0) {
            AppState.licenseState.moveCharacter((byte)1, true, false);
         } else {
            AppState.licenseState.sendChat("//moveclose 0 -1");
         }

         return;
      }
      case 16: {
         AppState.licenseState.sendChat("//moveclose 1 -1");
         return;
      }
      case 17: {
         if(AppState.levelInfo.primary.stateData.tileY == 0) {
            AppState.licenseState.moveCharacter((byte)2, true, false);
         } else {
            AppState.licenseState.sendChat("//moveclose -1 0");
         }

         return;
      }
      case 18: {
         EntityRegistry levelInfo = AppState.levelInfo;
         // For example, with findPrimaryResource().speed 40 and tileY 40, moveCharacter is called
         // with (byte)3 and "//moveclose 1 0" is not sent.
         if(levelInfo.primary.stateData.tileY == levelInfo.findPrimaryResource().speed) {
            AppState.licenseState.moveCharacter((byte)3, true, false);
         } else {
            AppState.licenseState.sendChat("//moveclose 1 0");
         }

         return;
      }
      case 19: {
         AppState.licenseState.sendChat("//moveclose -1 1");
         return;
      }
      case 20: {
         EntityRegistry levelInfo = AppState.levelInfo;
         // Same pattern against range: a tileX equal to it calls moveCharacter with (byte)0 and
         // "//moveclose 0 1" is not sent.
         if(levelInfo.primary.stateData.tileX == levelInfo.findPrimaryResource().range) {
            AppState.licenseState.moveCharacter((byte)0, true, false);
         } else {
            AppState.licenseState.sendChat("//moveclose 0 1");
         }

         return;
      }
      case 21: {
         AppState.licenseState.sendChat("//moveclose 1 1");
         return;
      }
      case 22: {
         MainHud hud = MainHud.instance;
         // Cases 22–26 post to ServiceRegistry2.soundPool for the HUD and "DebugPlayer". The last
         // argument is 0 in 22, 1 in 24 and 26, and 2 in 25, while 23 posts a DeferredAction2 with
         // "DebugGuild".
         ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, (byte)-1, "DebugPlayer", 0));
         return;
      }
      case 23: {
         MainHud hud = MainHud.instance;
         ServiceRegistry2.soundPool.post(new DeferredAction2(hud, (byte)-1, "DebugPlayer", "DebugGuild"));
         return;
      }
      case 24: {
         MainHud hud = MainHud.instance;
         ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, (byte)-1, "DebugPlayer", 1));
         return;
      }
      case 25: {
         MainHud hud = MainHud.instance;
         ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, (byte)-1, "DebugPlayer", 2));
         return;
      }
      case 26: {
         MainHud hud = MainHud.instance;
         ServiceRegistry2.soundPool.post(new RequestDialogTask(hud, (byte)-1, "DebugPlayer", 1));
         return;
      }
      case 27: {
         // The title gets RandomUtil.nextBelow(100) appended, e.g. "Test42" when it returns 42.
         MainHud.instance.openPopup("Test" + RandomUtil.nextBelow(100));
         return;
      }
      case 28: {
         MainHud.instance.reset();
         return;
      }
      default: {
         // Reached by every code without a case, including 9 and any negative code or code above
         // 28.
         MainHud.instance.toggleOptions((byte)0, true);
         return;
      }
      }
   }
}
