/*
 * HUD panel tracking how many ids of the current level phase's category are unlocked in the active
 * slot's job table. performUpdate, throttled by the tracker, refreshes the progress bar and the
 * remaining-count label. A display event of type 5 opens showDetails, which lists the category's
 * entries in a confirm dialog and hides the names of locked ones. The counts read
 * AppState.licenseState's active slot, so licenseState must be set whenever levelInfo is.
 */
package app.core;

public final class StatusPanel extends EventTracker {
   public TextLabel3 infoLabel;
   public ProgressBar progressBar;
   public IntervalTimer tracker;
   public ResizableButton layoutRoot;

   /**
    * Counts the ids from baseId to baseId+range-1 whose sumOf is positive; category 2, for
    * example, checks ids 369 to 389. A category outside 0-4 gives range 0 and a count of 0.
    * AppState.licenseState must be non-null.
    */
   public static int countUnlocked(byte category) {
      SlotTable2 table = AppState.licenseState.getJob(AppState.licenseState.activeSlot);
      int baseId = switch (category) {
         case 0 -> 288;
         case 1 -> 315;
         case 2 -> 369;
         case 3 -> 342;
         case 4 -> 407;
         default -> 0;
      };
      // performUpdate repeats these ranges and divides by them, so change both places together.
      int range = switch (category) {
         case 0, 1 -> 22;
         case 2 -> 21;
         case 3 -> 22;
         case 4 -> 21;
         default -> 0;
      };
      int unlocked = 0;

      for (int i = 0; i < range; i++) {
         if (table.sumOf((short)(baseId + i)) > 0) {
            unlocked++;
         }
      }

      return unlocked;
   }

   public final void showDetails() {
      MainHud hud = MainHud.instance;
      byte category = AppState.levelInfo.phase;
      SlotTable2 table = AppState.licenseState.getJob(AppState.licenseState.activeSlot);
      TableWidget2 content = new TableWidget2();
      Layout2 mainGrid = content.model;
      Cell2 leftCell = mainGrid.defaults;
      leftCell.reset();
      leftCell.setWidth(100.0F);
      leftCell.expand();
      SpriteLabel iconWidget = new SpriteLabel(36, 36, 0);
      FrameCatalog iconSprites = FrameCatalog.INSTANCE;
      int iconId = 294;
      TextureCache iconRegion = iconSprites.lookup((byte)10, iconId, false).getSlots()[0];
      AnimatedSprite iconAnim = iconWidget.model;
      iconAnim.setRegions(iconRegion);
      iconAnim.scale = 2.0F;
      iconAnim.setOffset(-12, -16);
      TableWidget2 labelContainer = new TableWidget2();
      Layout2 flowLayout = labelContainer.model;
      Cell2 flowCell = flowLayout.defaults;
      flowCell.reset();
      String labelText = this.infoLabel.text.toString();
      Widget statusLabel = new TextLabel3(labelText);
      statusLabel.setStyle("label-lalign");
      Cell2 iconWrapper = flowLayout.add(iconWidget);
      Layout2 flowChild = iconWrapper.child;
      flowChild.add(statusLabel).expand();
      Cell2 mainCell = mainGrid.add(labelContainer);
      mainCell.setWidth(260.0F);
      mainCell.reset();
      mainCell.align = 2;
      mainCell.pad(8.0F);
      mainGrid.row();
      // Only the first 108 entries are scanned, so the table must hold at least that many.
      // entry[0] picks the category and entry[1] is the id tested for unlocking; entry[2], plus
      // entry[3] for categories 0 and 1, feeds the name lookup.
      int[][] missionEntries = DrawableCompat.entries;
      int unlockedCount = 0;

      for (int i = 0; i < 108; i++) {
         int[] entry = missionEntries[i];
         if (entry[0] == category) {
            String entryName;
            switch (category) {
               case 0:
               case 1:
                  ValueStore store = ValueStore.INSTANCE;
                  RecordHeader record = store.lookup((byte)entry[3], (short)entry[2]);
                  if (record != null) {
                     entryName = record.getLabel();
                  } else {
                     entryName = "";
                  }
                  break;
               case 2:
               case 3:
               case 4:
                  GridCell variant = ValueStore.INSTANCE.lookupVariant(category, (short)entry[2]);
                  if (variant != null) {
                     entryName = variant.describeLocation();
                  } else {
                     entryName = "";
                  }
                  break;
               default:
                  entryName = "";
            }

            boolean unlocked = table.sumOf((short)entry[1]) > 0;
            StringBuilder prefix = new StringBuilder();
            prefix.append("- ");
            // A locked entry keeps its bullet but shows ????? in place of its name.
            if (!unlocked) {
               entryName = "?????";
            }

            String bullet = prefix.append(entryName).toString();
            Widget bulletWidget = new TextLabel3(bullet);
            Cell2 pairCell = mainGrid.add(bulletWidget);
            pairCell.fill();
            bulletWidget.setStyle("label-lalign");
            // Every listed entry is counted, locked or not, so a row break follows each second
            // bullet; five matching entries give rows of 2, 2 and 1.
            unlockedCount++;
            if (unlockedCount % 2 == 0) {
               mainGrid.row();
            }
         }
      }

      mainGrid.padAll(8.0F);
      StatusDetailsTask callback = new StatusDetailsTask(this, 0);
      ConfirmDialog8 dialog = new ConfirmDialog8(content, callback, null, AppHelper.converterDefault);
      hud.addChild(dialog);
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      int eventType = event.type;
      // Display-code events are consumed even when they are not type 5; only other events reach
      // the base handler.
      if (ConversionUtils.isDisplayCode(eventType)) {
         if (eventType == 5) {
            this.showDetails();
         }

         return true;
      } else {
         return super.handleInput(event);
      }
   }

   @Override
   public final void performUpdate() {
      EntityRegistry levelInfo = AppState.levelInfo;
      // With no level there is nothing to show, and countUnlocked is never reached.
      if (levelInfo != null) {
         byte category = levelInfo.phase;
         // Refreshes only when the tracker fires, not on every update.
         if (this.tracker.tryFire()) {
            int unlocked = countUnlocked(category);
            int range = switch (category) {
               case 0, 1 -> 22;
               case 2 -> 21;
               case 3 -> 22;
               case 4 -> 21;
               default -> 0;
            };
            // For category 0 with 7 of 22 unlocked, the bar gets about 0.318 and the label is
            // formatted with "15", the remaining count.
            this.progressBar.setProgress(unlocked / (float)range);
            this.infoLabel.setText3(Strings2.format(16800212, range - unlocked + ""));
         }
      }
   }
}
