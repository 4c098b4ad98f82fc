/*
 * Runs one of many party-screen actions selected by an integer code, so UI callbacks and posted
 * tasks can share one Runnable type. Several cases post another instance with code 15 through
 * soundPool, and code 11 is handed to the advanced search dialog as its callback. The codes
 * therefore act as a small dispatch table over shared PartyScreen state such as dragSource,
 * historyList, slotCells and textSource. Codes above 15 fall to the default, which stops and
 * releases effects.
 */
package app.core;


import java.util.ArrayList;
import java.util.Arrays;

public final class ScreenActionTask implements Runnable {
   public final int action;
   public final PartyScreen screen;

   public ScreenActionTask(PartyScreen screen, int i) {
      this.action = i;
      this.screen = screen;
   }

   @Override
   public final void run() {
      PartyScreen screen = this.screen;

      switch (this.action) {
         case 0:
            screen.currentSlot().setSelecting(true);
            break;
         // Codes 1 and 2 do the same work: they queue a code 15 refresh and show the box list in
         // the info panel.
         case 1:
            ServiceRegistry2.soundPool.post(new ScreenActionTask(screen, 15));
            screen.infoPanel.clearChildren();
            screen.infoPanel.addChild(screen.boxList);
            break;
         case 2:
            ServiceRegistry2.soundPool.post(new ScreenActionTask(screen, 15));
            screen.infoPanel.clearChildren();
            screen.infoPanel.addChild(screen.boxList);
            break;
         case 3:
            // Clearing the cached search table makes the next code 4 rebuild it.
            screen.dragSource = null;
            screen.historyList.clear();
            screen.searchBox.setText("");
            screen.applySearchFilter(false);
            break;
         case 4:
            // The search table is built once and cached in dragSource; this requires
            // AppState.licenseState to be set, since its buffer is read.
            if (screen.dragSource == null) {
               TableWidget2 table = new TableWidget2();
               AdvancedSearchDialog dialog = new AdvancedSearchDialog(ColorMode.NORMAL, ModeCode.ZERO, AppState.licenseState.buffer, new ScreenActionTask(screen, 11), new ForwardingConsumer(screen, 2));
               Cell2 cell = table.model.add(dialog);
               cell.expandX();
               cell.fillX();
               cell.pad(7.0F);
               screen.dragSource = table;
            }

            // Replaces all of the screen's children with the header and the search table.
            screen.clearChildren();
            screen.addChild(screen.header);
            screen.addChild(screen.dragSource);
            screen.closing = true;
            break;
         case 5:
            screen.applySearchFilter(false);
            SpriteToggleButton toggle = screen.favoriteToggle;
            AnimatedSprite sprite = toggle.tweenHandler;
            TextureCache[] regions = new TextureCache[1];
            TileCache cache = TileCache.instance;
            boolean unchecked = !toggle.state.isChecked();
            // Looks up item 5152's region with the toggle's unchecked state and installs it as the
            // toggle sprite's only region.
            regions[0] = cache.resolve(ItemRegistry2.INSTANCE.getOrCreate((short) 5152), unchecked);
            sprite.setRegions(regions);
            break;
         case 6:
            DuelUtils.filterByLevel(10, Arrays.stream(screen.currentSlot().getCells()).peek(new ActionDispatcher(5))).forEach(new ActionDispatcher(6));
            break;
         case 7:
            StringBuilder builder = new StringBuilder();
            int[] helpKeys = PartyScreen.statIds;

            // Builds one bullet line for each of the first seven stat ids, so statIds must hold at
            // least seven entries.
            for (int k = 0; k < 7; ++k) {
               builder.append("\u2022 " + Strings2.get(helpKeys[k]));
               builder.append("\n");
            }

            TableWidget2 tooltip = new TableWidget2();
            TableWidget2 header = new TableWidget2();
            SpriteLabel icon = new SpriteLabel(0, 0, 0);
            icon.model.setFrames(AssetBank.getInstance().infoIcon);
            AnimatedSprite iconSprite = icon.model;
            icon.setDimensions(iconSprite.width, iconSprite.height);
            TextLabel3 title = new TextLabel3((FontSpec) null);
            title.setText3(Strings2.get(2383));
            header.layoutCell(icon);
            header.layoutCell(title);
            tooltip.layoutCell(header);
            tooltip.currentLayout();
            tooltip.layoutCell(new TextLabel3(Strings2.format(2384, builder.toString())));
            Layout2 layout = tooltip.model;
            layout.setPadding(5.0F);
            tooltip.setStyle("tooltipwindow");
            App.instance.showTooltip(screen.gridButton, tooltip, Alignment2.BOTTOM);
            break;
         case 8:
            // Tells each cell's state whether the node currently holds a cell.
            for (PcSlotNode node : screen.currentSlot().cells) {
               node.state.onStateChanged(node.getCell() != null);
            }
            break;
         case 9:
            screen.applyHideFlag();
            SpriteToggleButton typeToggle = screen.typeToggle;
            typeToggle.tweenHandler.setFrames(typeToggle.state.isChecked() ? AssetBank.getInstance().checkedIcon : AssetBank.getInstance().uncheckedIcon);
            return;
         case 10:
            ContextInfo slot = screen.currentSlot();
            // Renaming is offered only for PLAIN slots with a nonnegative page index; any other
            // slot does nothing.
            if (slot.kind == Flags.PLAIN && slot.pageIndex >= 0) {
               BoxButton slotCell = (BoxButton) screen.slotCells[screen.currentIndex].widget;
               TextPromptDialog confirm = new TextPromptDialog(7004, 20, new RenameAction(screen, slotCell, slot, 7));
               byte slotIndex = (byte) slotCell.slotIndex;
               String name = screen.textSource.resolve(slot.kind, slotIndex);
               EditField field = confirm.body;
               field.setText(name);
               // Inside the brackets, | is a literal, so the name may be 1 to 20 spaces, bars,
               // letters, digits or punctuation marks, matching the dialog's limit of 20.
               field.setFilter("[ |\\p{L}|\\p{N}|\\p{P}]{1,20}");
               MainHud.instance.addChild(confirm);
               ServiceRegistry2.soundPool.post(new DeferredCall4(confirm, 3));
               return;
            }
            return;
         case 11:
            // Runs as the advanced search dialog's callback, clearing the history before resetting
            // the view.
            screen.historyList.clear();
            screen.resetView(true);
            break;
         case 12:
            DialogRegistry.open(screen.currentSlot().getCurrentCell());
            return;
         case 13:
            AppHelper mode = screen.mode;
            // Only the batchDefault mode syncs the order of the boxes.
            if (mode == AppHelper.batchDefault) {
               // Leaves out the last two slot cells, so ten cells produce an eight-byte order.
               byte[] order = new byte[screen.slotCells.length - 2];

               for (int k = 0; k < order.length; ++k) {
                  order[k] = (byte) ((BoxButton) screen.slotCells[k].widget).slotIndex;
               }

               BoxNames textSource = screen.textSource;
               // Sends a packet only when the order changed, and stores the new order so an
               // unchanged repeat sends nothing.
               if (!Arrays.equals(textSource.slotIds, order)) {
                  textSource.slotIds = order;
                  AppState.licenseState.connection.sendPacket(new PacketPayload(order));
               }
            }
            break;
         case 14:
            screen.close();
            return;
         case 15:
            // Before initialization, it shows the not-ready text and requests a sync instead of
            // building the box.
            if (!screen.initialized) {
               screen.reorderHandle.setText3(Strings2.get(MessageKeys.NOT_READY));
               AppState.licenseState.connection.sendPacket(new SyncRequest());
            } else {
               if (screen.reorderBox != null) {
                  ArrayList list = new ArrayList();
                  if (screen.dragHandler != null) {
                     list.add(new ItemDetailsWidget(screen.dragHandler, true));
                  }

                  if (screen.releaseHandler != null) {
                     list.add(new ItemDetailsWidget(screen.releaseHandler, true));
                  }

                  ItemDetailsWidget[] items = (ItemDetailsWidget[]) list.toArray(new ItemDetailsWidget[0]);
                  // The detail widgets are laid out side by side horizontally and centered
                  // vertically between flexible gaps.
                  if (items.length > 0) {
                     screen.reorderBox.clearChildren();
                     Background box = screen.reorderBox;
                     BaseChildGroup group = new ParallelGroupLayout(box);
                     group.setItems(items);
                     box.setHorizontalGroup(group);
                     box = screen.reorderBox;
                     group = new NodeB(box);
                     group.addFlexibleGap();
                     group.setItems(items);
                     group.addFlexibleGap();
                     box.setVerticalGroup(group);
                     return;
                  }
               }
               // Reached when the box is missing or neither handler is set.
               screen.reorderHandle.setText3(Strings2.get(3004));
            }
            break;
         default:
            if (screen.effectsLayer != null) {
               screen.effectsLayer.stop();
               screen.effectsLayer.dispose();
               // Nulling the layer makes later runs skip the stop and dispose calls.
               screen.effectsLayer = null;
            }

            if (screen.spriteAnim != null) {
               screen.spriteAnim.dispose();
            }

            return;
      }

   }
}
