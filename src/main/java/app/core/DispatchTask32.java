/*
 * Runs one avatar-customizer command chosen by an integer action code, so a single Runnable type
 * can serve buttons, boxes and confirm dialogs. Codes 0 to 8 map to focus, clearing, colour and
 * level selection, refresh, category change, saving and tab moves. Code 9 and any other code send
 * the customizer's current request directly. These are the codes that code 6 hands to its confirm
 * dialogs.
 */
package app.core;

import java.util.Iterator;

public final class DispatchTask32 implements Runnable {
   public final int action;
   public final AvatarCustomizer unit;

   @Override
   public final void run() {
      int action = this.action;
      AvatarCustomizer customizer = this.unit;
      switch (action) {
         case 0:
            customizer.focusCurrent();
            return;
         case 1:
            customizer.clearSelection();
            return;
         case 2:
            // The choice box's selected index is mapped through menuOrder to get the colour value
            // stored as defaultColor.
            customizer.defaultColor = AvatarCustomizer.menuOrder[customizer.choiceBox.selection.index];
            return;
         case 3:
            customizer.saveButton.handler.refresh();
            return;
         case 4: {
            byte category = customizer.category;
            int selectedCategory = customizer.variantBox.selection.index;
            if (category == selectedCategory) {
               return;
            } else {
               customizer.category = (byte)selectedCategory;
               customizer.updating = true;
               Quality low = Quality.LOW;
               // Reselecting the current category returns early. Otherwise the outfit is
               // randomized, with the flag true only in LOW mode, and the level box shows the new
               // outfit's mode.
               customizer.randomize(customizer.mode == low);
               customizer.levelBox.setValue(customizer.outfit.mode);
               AvatarPart[] slots = AvatarPart.VALUES;
               int slotCount = slots.length;
               int slotIndex = 0;

               // Walks every AvatarPart once, storing a fresh option list under the part's id in
               // optionLists and giving that list to the part's box. After the last part the boxes
               // are synced and the method returns.
               while(true) {
                  while(true) {
                     if (slotIndex >= slotCount) {
                        customizer.syncOptionBoxes();
                        return;
                     }

                     AvatarPart slot = slots[slotIndex];
                     byte slotId = slot.id;
                     ObservableList options = new ObservableList(customizer.buildOptions(slot));
                     ObservableList[] optionLists = customizer.optionLists;
                     optionLists[slotId] = options;
                     ComboBox[] optionBoxes = customizer.optionBoxes;
                     optionBoxes[slotId].setItems(options);
                     // A box is enabled only when it offers more than one option, so a list of
                     // exactly one entry leaves it disabled.
                     optionBoxes[slotId].setEnabled(optionLists[slotId].count() > 1);
                     ++slotIndex;
                  }
               }
            }
         }
         case 5:
            byte level = (byte)customizer.levelBox.selection.index;
            customizer.outfit.mode = level;
            return;
         case 6: {
            Quality mode = customizer.mode;
            Quality high = Quality.HIGH;
            TimeSpan noTarget = TimeSpan.ZERO;
            // HIGH and ULTRA send the whole outfit in one request. Each other mode takes its own
            // branch below.
            if (mode != high && mode != Quality.ULTRA) {
               Quality low = Quality.LOW;
               CellState2 outfit = customizer.outfit;
               if (mode == low) {
                  // LOW mode shows a message instead of saving when the chosen colour is not
                  // enabled in the preferences.
                  if (!AppState.prefs.isEnabled(customizer.defaultColor)) {
                     App.instance.showMessage(Strings2.get(2108));
                     return;
                  }

                  // Both controls are disabled before the packet is built. The packet is sent only
                  // while the session is authenticated.
                  customizer.saveButton.setEnabled(false);
                  EditField nameField = customizer.nameField;
                  nameField.setEnabled(false);
                  GameSession session = AppState.licenseState;
                  String name = nameField.model.text;
                  byte category = customizer.category;
                  byte color = customizer.defaultColor;
                  if (session.getConnectionState() != ConnectionPhase.AUTHED) {
                     return;
                  }

                  ClientConnection2 connection = session.connection;
                  HeaderPacket3 packet = new HeaderPacket3();
                  packet.name = name;
                  packet.flagA = category;
                  packet.flagB = color;
                  packet.payload = outfit;
                  connection.sendPacket(packet);
                  return;
               }

               Quality medium = Quality.MEDIUM;
               App app;
               ConfirmDialog8 dialog;
               // MEDIUM and non-unit modes only open a confirm dialog. Confirming runs this class
               // again with code 9 or 10, which sends the request.
               if (mode == medium) {
                  app = App.instance;
                  dialog = new ConfirmDialog8(Strings2.get(2890), new DispatchTask32(customizer, 9), customizer);
                  app.showDialog(dialog);
                  return;
               }

               if (mode.isNotUnit()) {
                  app = App.instance;
                  dialog = new ConfirmDialog8(Strings2.get(2891), new DispatchTask32(customizer, 10), customizer);
                  app.showDialog(dialog);
                  return;
               }

               // The remaining mode compares the edited outfit with the primary combatant's
               // current one and sends one map action per changed slot. With no combatant nothing
               // is sent.
               Job2 combatant = AppState.levelInfo.primary;
               if (combatant == null) {
                  return;
               }

               CellState2 current = (CellState2)combatant.particles.source;

               for (AvatarPart slot : AvatarPart.VALUES) {
                  byte slotId = slot.id;
                  ComboBox box = customizer.optionBoxes[slotId];
                  if (box.changed) {
                     int selected = box.selection.index;
                     if (selected >= 0) {
                        Tag5 tag = (Tag5)customizer.optionLists[slotId].getValue2(selected);
                        outfit.getClass();
                        short[] values = outfit.values;
                        byte index = slot.id;
                        short value = values[index];
                        byte kind;
                        ItemDef item;
                        // kind is -1 when the slot is empty, its item is unknown, or the item
                        // lacks the extra flag. Otherwise it is the outfit's stored kind.
                        if (value < 0 || (item = slot.touchItem(value)) == null || !item.hasExtraFlag()) {
                           kind = -1;
                        } else {
                           kind = outfit.kinds[index];
                        }

                        current.getClass();
                        // unchanged slots are skipped
                        if (current.values[index] == values[index]) {
                           byte currentKind = current.kinds[index];
                           // Kinds count as equal when identical or when both are zero or less, so
                           // 0 and -1 match.
                           if ((currentKind == kind || currentKind <= 0 && kind <= 0) && current.ranks[index] == outfit.ranks[index]) {
                              continue;
                           }
                        }

                        Iterator entries = tag.children.iterator();
                        TimeSpan targetId = noTarget;
                        // The last matching entry wins. With entry kinds 0, 2, -1 and kind -1,
                        // entries one and three match and the third's id is kept.
                        while (entries.hasNext()) {
                           SlotInfo source = ((ItemEntry)entries.next()).source;
                           byte sourceKind = source.kind;
                           if (sourceKind == kind || sourceKind <= 0 && kind <= 0) {
                              targetId = source.timeSpan;
                           }
                        }

                        TimeSpan resolvedId = targetId;
                        // With no match, the first entry's id is used, or ZERO if the tag has no
                        // entries.
                        if (targetId.isZero()) {
                           resolvedId = targetId;
                           if (!tag.children.isEmpty()) {
                              resolvedId = ((ItemEntry)tag.children.get(0)).source.timeSpan;
                           }
                        }

                        AppState.licenseState.sendMapAction(slot, resolvedId, tag.id, tag.level, tag.selected);
                     }
                  }
               }
            } else {
               AppState.licenseState.sendRequest(customizer.session, mode, customizer.widgetType, customizer.outfit, (byte)customizer.variantBox.selection.index);
            }

            // Reached after the HIGH/ULTRA request and after the per-slot loop, even when no slot
            // was sent. The earlier branches return before it.
            App.instance.schedule((Runnable)null, noTarget, (byte)0);
            return;
         }
         case 7:
            customizer.moveTab(-1);
            return;
         case 8:
            customizer.moveTab(1);
            return;
         case 9:
            // Code 9 and the default branch send the same request as HIGH/ULTRA in code 6, using
            // whatever mode is current.
            customizer.getClass();
            AppState.licenseState.sendRequest(customizer.session, customizer.mode, customizer.widgetType, customizer.outfit, (byte)customizer.variantBox.selection.index);
            return;
         default:
            customizer.getClass();
            AppState.licenseState.sendRequest(customizer.session, customizer.mode, customizer.widgetType, customizer.outfit, (byte)customizer.variantBox.selection.index);
      }
   }

   public DispatchTask32(AvatarCustomizer unit, int action) {
      this.action = action;
      this.unit = unit;
   }
}
