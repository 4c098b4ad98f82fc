/*
 * Carries one deferred UI or game action as a Runnable. kind selects the action, target and
 * payload are cast to the types that action needs, and index is passed along as a slot number, bit
 * position, bit mask or time, depending on the action. Several actions chain together: the seed
 * menu in kind 11 builds kind 10 runnables for its entries, and kinds 7 and the default both
 * record a round on a JudgeScreen. A kind of 14 or more, or a negative one, runs the default
 * branch.
 */
package app.core;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Each case casts target and payload differently, so a mismatched kind fails with
 * ClassCastException when run, not when constructed.
 */
public final class DispatchRunnable3 implements Runnable {
   public final Object target;
   public final Object payload;
   public final int index;
   public final int kind;

   /**
    * Both constructors store the same four fields; they differ only in whether index or payload
    * comes second.
    */
   public DispatchRunnable3(Object target, int index, Object payload, int kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.index = index;
      this.payload = payload;
   }

   public DispatchRunnable3(Object target, Object payload, int index, int kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.index = index;
   }

   @Override
   public final void run() {
      // Cases 0 and 1 only forward index and payload to an item listener: for kind 0 it is the
      // font loader's failure listener, for kind 1 the target itself.
      switch(this.kind) {
         case 0:
            ((AssetFontLoader)this.target).failureListener.onItem(this.index, this.payload);
            break;
         case 1:
            ((ValueSink)this.target).onItem(this.index, this.payload);
            break;
         case 2: {
            DeviceProfile profile = (DeviceProfile)this.target;
            SettingsMenu[][] menus = (SettingsMenu[][])this.payload;
            Logger2 log = SettingsScreen2.LOG;
            profile.entries.clear();
            profile.buildEntries();

            // index picks one row of the menu grid, and every button in that row is activated
            // after the profile's entries are rebuilt.
            for(int i = 0; i < menus[this.index].length; ++i) {
               menus[this.index][i].button.activate();
            }

            App.instance.showToast(Strings2.format(1389, profile.deviceName));
            break;
         }
         case 3: {
            PaletteState palette = (PaletteState)this.target;
            SettingsPage page = (SettingsPage)this.payload;
            // The color in slot index is advanced by PaletteState.cycle and stored back before the
            // page is compared with it.
            palette.colors[this.index] = PaletteState.cycle(palette.colors[this.index]);
            // The page is written only when its current color differs from the new one, so an
            // unchanged color causes no write.
            if (page.currentColor().toArgb() != palette.colors[this.index]) {
               page.write(palette.colors[this.index]);
            }
            break;
         }
         case 4: {
            PaletteState palette = (PaletteState)this.target;
            ResizableButton button = (ResizableButton)this.payload;
            Logger2 log = PaletteState.LOG;
            palette.getClass();
            Menu2 menu = new Menu2();
            menu.addItem("Remove", new ActionRunnable4(this.index, 3, palette));
            // The menu opens at the button's left edge just below it (top plus height), and its
            // single Remove entry carries index.
            KeyboardMenuManager.showAtPoint(menu, button, button.left, button.top + button.height);
            break;
         }
         case 5: {
            TimedLabelDialog dialog = (TimedLabelDialog)this.target;
            String text = (String)this.payload;
            int defaultId = TimedLabelDialog.DEFAULT_ID;
            dialog.getClass();
            // index is handed to wrapText together with the dialog's renderer and the current CJK
            // font mode, and the wrapped result replaces the dialog text.
            dialog.setText3(TextWrapUtils.wrapText(DateFormats.getCjkFontMode(), text, dialog.renderer, this.index, true, true));
            break;
         }
         case 6: {
            ConfirmWidget widget = (ConfirmWidget)this.target;
            ToggleButtonWidget toggle = (ToggleButtonWidget)this.payload;
            int defaultFlags = ConfirmWidget.DEFAULT_FLAGS;
            widget.getClass();
            // index is a bit mask here: it is set when the toggle has pending work and cleared
            // otherwise, so flags 0b0010 with mask 0b0100 become 0b0110 or stay 0b0010.
            if (toggle.state.hasPendingWork()) {
               widget.selectedFlags |= this.index;
            } else {
               widget.selectedFlags &= ~this.index;
            }
            break;
         }
         case 7: {
            JudgeScreen judge = (JudgeScreen)this.target;
            byte[][] rounds = (byte[][])this.payload;
            int flags = BaseWidget.FLAG_NONE;
            // Records the round straight on the JudgeScreen target; the default branch does the
            // same through a battle screen's banner.
            judge.recordRound(this.index, rounds);
            break;
         }
         case 8: {
            BreedPanel panel = (BreedPanel)this.target;
            ObservableList list = (ObservableList)this.payload;
            // The chosen entry's index is used as a position in list.items and must be within its
            // bounds.
            int ownerId = panel.breedList.selection.index;
            SortableItem item = (SortableItem)list.items.get(ownerId);
            SpriteLabel label = panel.spacer;
            label.model
               .setRegions(TileCache.instance.resolve(item.item, false));
            // The sprite is resolved from the chosen item first, then index selects the frame
            // shown.
            label.model.frame = this.index;
            break;
         }
         case 9: {
            PartyScreen screen = (PartyScreen)this.target;
            PokemonInstance pokemon = (PokemonInstance)this.payload;
            int[] statIds = PartyScreen.statIds;
            screen.getClass();
            PetStats stats = pokemon.stats;
            byte oldFlags = stats.pokerus;
            // index is a bit position and also indexes StyleTable.MARKING_COLORS and moveButtons, so it has to
            // suit all three. For example, index 2 flips bit value 4, turning flags 0b0001 into
            // 0b0101.
            int bit = 1 << this.index;
            byte newFlags = (byte)(oldFlags ^ bit);
            stats.pokerus = newFlags;
            ColorValue color = ColorValue.DARKGRAY;
            // A set bit shows the marking color for that index; a cleared bit falls back to dark
            // gray.
            if ((newFlags & bit) != 0) {
               color = StyleTable.MARKING_COLORS[this.index];
            }

            screen.moveButtons[this.index].sizer.setTint(color);
            GameSession session = AppState.licenseState;
            // The new flags are sent only while a session exists; with no session the change stays
            // local. The pokemon's cache must hold a TimeSpan here.
            if (session != null) {
               TimeSpan span = (TimeSpan)pokemon.cache;
               byte currentFlags = pokemon.stats.pokerus;
               session.connection.sendPacket(new PositionPacket2(currentFlags, span));
            }
            break;
         }
         case 10: {
            SeedSlot slot = (SeedSlot)this.target;
            ItemEntry entry = (ItemEntry)this.payload;
            int defaultLevel = SeedPlantDialog.defaultLevel;
            slot.onDrop(entry);
            GameSession session = AppState.licenseState;
            FlagEnum flag = FlagEnum.DEFAULT;
            session.getClass();
            // Stores the dropped seed's slot number in position index of job table 1. Unlike kinds
            // 9 and 13, the session is not null-checked, so one must exist when this runs.
            session.jobSlots[1].counts[this.index] = entry.source.slot;
            break;
         }
         case 11: {
            SeedPlantDialog dialog = (SeedPlantDialog)this.target;
            SeedSlot slot = (SeedSlot)this.payload;
            int defaultLevel = SeedPlantDialog.defaultLevel;
            dialog.getClass();
            // Nothing is shown for a disabled slot.
            if (slot.isEnabled()) {
               WrappingFilter menu = new WrappingFilter();
               GameSession session = AppState.licenseState;
               FlagEnum flag = FlagEnum.DEFAULT;
               session.getClass();
               SlotTable2 table = session.jobSlots[1];
               ArrayList seeds = new ArrayList();
               ShortSet seen = new ShortSet();

               // one menu entry per distinct seed kind
               for(ItemEntry entry : table.snapshot()) {
                  // A seed slot is listed only the first time it is seen and only if isValidSeed
                  // accepts it, so two stacks of the same seed give one entry.
                  if (!seen.contains(entry.source.slot) && SeedPlantDialog.isValidSeed(entry.source.slot)) {
                     seeds.add(entry);
                     seen.addValue(entry.source.slot);
                  }
               }

               // Sorting uses ItemEntry's natural ordering, so entries must be mutually
               // Comparable.
               Collections.sort(seeds);
               Iterator iterator = seeds.iterator();

               while(iterator.hasNext()) {
                  ItemEntry seed = (ItemEntry)iterator.next();
                  // Each entry reads as the total count of that seed across the table followed by
                  // its name, for example "12x " plus the text, and picking it runs kind 10 for
                  // the same slot index.
                  menu.add(
                     new SpriteMenuButton(
                        table.sumOf(seed.source.slot) + "x " + seed.getText(),
                        TileCache.instance.resolve(seed.info, false),
                        3,
                        3,
                        24,
                        24,
                        new DispatchRunnable3(slot, seed, this.index, 10),
                        true
                     )
                  );
               }

               Button3 anchor;
               // Index 0 or 1 anchors the menu to the next seed slot; index 2 or above anchors it
               // to the close button.
               if (this.index < 2) {
                  anchor = dialog.seedSlots[this.index + 1];
               } else {
                  anchor = dialog.closeButton;
               }

               // An empty menu still gets one entry with the text from string 6007 and no action,
               // so the popup is never blank.
               if (menu.entries.size() < 1) {
                  menu.addItem(Strings2.get(6007), null);
               }

               KeyboardMenuManager.showCentered(menu, anchor, dialog.seedSlots[this.index]);
            }
            break;
         }
         case 12: {
            Sorter sorter = (Sorter)this.target;
            NamedNode2[] nodes = (NamedNode2[])this.payload;
            DecimalFormat format = Sorter.DECIMAL_FORMAT;
            sorter.getClass();
            TextLabel3 rankHeader = new TextLabel3(Strings2.get(5663));
            TextLabel3 iconHeader = new TextLabel3("");
            TextLabel3 nameHeader = new TextLabel3(Strings2.get(9155));
            TextLabel3 winLossHeader = new TextLabel3(Strings2.get(5664));
            winLossHeader.setHint(Strings2.get(5665));
            TextLabel3 winPercentHeader = new TextLabel3(Strings2.get(5666));
            TextLabel3 ratingHeader = new TextLabel3(Strings2.get(5668));
            rankHeader.setStyleName("label-rank");
            iconHeader.setStyleName("label-title-icon");
            nameHeader.setStyleName("label-name");
            winLossHeader.setStyleName("label-winloss");
            winPercentHeader.setStyleName("label-winpercent");
            ratingHeader.setStyleName("label-rating");
            Background table = new Background();
            // Every header and row widget is added both to a column group and to a row group, so
            // each appears in both layout directions.
            table.setHorizontalGroup(new ParallelGroupLayout(table));
            table.setDetailLayout(new NodeB(table));
            BaseChildGroup columnSlot = table.columnSlot;
            NodeB headerColumn = new NodeB(table);
            headerColumn.addChildren(new Widget[]{rankHeader, iconHeader, nameHeader, winLossHeader, winPercentHeader, ratingHeader});
            columnSlot.addGroup(headerColumn);
            BaseChildGroup rowSlot = table.rowSlot;
            ParallelGroupLayout headerRow = new ParallelGroupLayout(table);
            headerRow.addChildren(new Widget[]{rankHeader, iconHeader, nameHeader, winLossHeader, winPercentHeader, ratingHeader});
            rowSlot.addGroup(headerRow);
            ArrayList entries = new ArrayList();
            // With null nodes the table shows a single empty-state label and the row loop below
            // runs over an empty list.
            if (nodes == null) {
               TextLabel3 emptyLabel = new TextLabel3(Strings2.get(5582));
               table.columnSlot.addGroup(table.wrapColumn(emptyLabel));
               table.rowSlot.addGroup(table.wrapRow(emptyLabel));
            } else {
               Collections.addAll(entries, nodes);
            }

            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               NamedNode2 node = (NamedNode2)iterator.next();
               // The rank, name, percent and rating labels start with the header strings and are
               // then overwritten with the node's values.
               TextLabel3 rankLabel = new TextLabel3(Strings2.get(5663));
               AppState.initPlatform();
               IconWidget icon = new IconWidget(48, 48, node.nodeData);
               icon.model.scale = 2;
               icon.setOffset(-34, -31);
               icon.centered = true;
               TextLabel3 nameLabel = new TextLabel3(Strings2.get(9155));
               int wins = node.minValue;
               int losses = node.maxValue;
               Widget winLossLabel = new TextLabel3(wins + " / " + losses);
               TextLabel3 winPercentLabel = new TextLabel3(Strings2.get(5666));
               TextLabel3 ratingLabel = new TextLabel3(Strings2.get(5668));
               rankLabel.setStyleName("label-rank-value");
               nameLabel.setStyleName("label-name-value");
               winLossLabel.setStyleName("label-winloss-value");
               winPercentLabel.setStyleName("label-winpercent-value");
               ratingLabel.setStyleName("label-rating-value");
               rankLabel.setText3(Integer.toString(node.priority));
               nameLabel.setText3(node.nodeData.label);
               // Converts to double before dividing, so 3 wins and 1 loss give 75.0 before
               // formatting, and 0 wins with 0 losses give NaN rather than an exception.
               winPercentLabel.setText3(Sorter.DECIMAL_FORMAT.format((double)wins / (double)(wins + losses) * 100.0) + "%");
               ratingLabel.setText3(Sorter.DECIMAL_FORMAT.format(node.threshold));
               BaseChildGroup rowColumnSlot = table.columnSlot;
               NodeB column = new NodeB(table);
               column.addChildren(new Widget[]{rankLabel, icon, nameLabel, winLossLabel, winPercentLabel, ratingLabel});
               rowColumnSlot.addGroup(column);
               BaseChildGroup rowRowSlot = table.rowSlot;
               ParallelGroupLayout row = new ParallelGroupLayout(table);
               row.addChildren(new Widget[]{rankLabel, icon, nameLabel, winLossLabel, winPercentLabel, ratingLabel});
               rowRowSlot.addGroup(row);
            }

            // index holds a time in seconds
            sorter.timeLabel.setText3(Strings2.format(5650, DateFormats.getFont(3).format(Long.valueOf(this.index * 1000L))));
            sorter.dialogHost.setContent(table);
            break;
         }
         case 13: {
            Host host = (Host)this.target;
            PokemonInstance pokemon = (PokemonInstance)this.payload;
            Color2[] colors = Host.COLORS;
            host.getClass();
            // Toggles the same flag bit as kind 9, then lets the host redraw that index instead of
            // tinting a button.
            int bit = 1 << this.index;
            pokemon.stats.pokerus = (byte)(pokemon.stats.pokerus ^ bit);
            host.refresh(pokemon, this.index);
            GameSession session = AppState.licenseState;
            if (session != null) {
               TimeSpan span = (TimeSpan)pokemon.cache;
               byte currentFlags = pokemon.stats.pokerus;
               session.connection.sendPacket(new PositionPacket2(currentFlags, span));
            }
            break;
         }
         default: {
            BattleScreen2 screen = (BattleScreen2)this.target;
            byte[][] rounds = (byte[][])this.payload;
            JudgeScreen banner = screen.matchupBanner;
            // The banner is optional; without one the round is dropped.
            if (banner != null) {
               banner.recordRound(this.index, rounds);
            }
         }
      }
   }
}
