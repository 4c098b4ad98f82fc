/*
 * Dialog that pairs two creature slots and decides whether an action on them may be applied.
 * validateSelection reads both slots, shows one message through the dialog listener, and enables
 * apply only for a valid pair whose cost the settings quantity covers. handleInput maps apply, OK,
 * cancel/close and left/right input onto the buttons, closing and selection moves, and passes
 * anything else to the parent panel.
 */
package app.core;

public final class ActionDialog extends AbstractPanel implements DialogListener {
   public static final int DEFAULT_MODE;
   public ArenaPanel settings;
   public CreatureSlotButton leftSlot;
   public EventListenerBase dialog;
   public Button3 okButton;
   public Button3 applyButton;
   public Background panel;
   public CreatureSlotButton rightSlot;

   static {
      DEFAULT_MODE = 0;
   }

   @Override
   public final void release() {
      super.release();
   }

   /**
    * Checks run in order and stop at the first failure, each showing its own message and disabling
    * apply: both slots filled, neither side in mode, compatible units, exactly one side with
    * flag2. Only a pair that passes all of them gets the summary message.
    */
   public final void validateSelection() {
      PokemonInstance left = this.leftSlot.data;
      PokemonInstance right = this.rightSlot.data;
      EventListenerBase dialog = this.dialog;
      dialog.setActive(true);
      Button3 applyButton = this.applyButton;
      if (left != null && right != null) {
         PetStats leftStats = left.stats;
         if (!leftStats.isModeSet()) {
            PetStats rightStats = right.stats;
            if (!rightStats.isModeSet()) {
               Unit3 leftInfo = left.info;
               Unit3 rightInfo = right.info;
               // Identical unit ids skip the compatibility test below; otherwise each side is
               // replaced by its target unit when it has one.
               if (rightInfo.unitId != leftInfo.unitId) {
                  Unit3 rightTarget = rightInfo.target;
                  Unit3 rightBase = rightTarget == null ? rightInfo : rightTarget;
                  Unit3 leftTarget = leftInfo.target;
                  Unit3 leftBase = leftTarget == null ? leftInfo : leftTarget;
                  short rightId = rightBase.unitId;
                  short leftId = leftBase.unitId;
                  // Units 29 and 32 match each other, as do 313 and 314; any other unit needs the same base unit
                  if (leftId != 29 && leftId != 32
                        ? leftId != 313 && leftId != 314 ? leftBase != rightBase
                        : rightId != 313 && rightId != 314 : rightId != 29 && rightId != 32) {
                     dialog.showMessage(Strings2.get(16780467));
                     applyButton.setEnabled(false);
                     return;
                  }
               }

               // Exactly one of the two must have flag2: none and both each get their own
               // rejection message.
               if (!leftStats.isFlag2() && !rightStats.isFlag2()) {
                  dialog.showMessage(Strings2.get(16780466));
                  applyButton.setEnabled(false);
                  return;
               }

               if (leftStats.isFlag2() && rightStats.isFlag2()) {
                  dialog.showMessage(Strings2.get(16780465));
                  applyButton.setEnabled(false);
                  return;
               }

               PokemonInstance flagged;
               if (leftStats.isFlag2()) {
                  flagged = left;
               } else {
                  flagged = right;
               }

               PokemonInstance other = right;
               if (left != flagged) {
                  other = left;
               }

               // The cost depends only on the unflagged instance: 3 when it has the alpha flag,
               // otherwise 1.
               short cost = (short)(other.stats.hasFlagAlpha() ? 3 : 1);
               StringBuilder builder = new StringBuilder();
               String otherName;
               String flaggedName;
               // With equal species ids each name is wrapped in a side-specific format: 16780473
               // always takes the left instance's name and 16780474 the right one's, whichever of
               // them is flagged.
               if (leftStats.speciesId == rightStats.speciesId) {
                  boolean otherIsLeft = other == left;
                  otherName = Strings2.format(otherIsLeft ? 16780473 : 16780474, other.getDisplayName());
                  flaggedName = Strings2.format(!otherIsLeft ? 16780473 : 16780474, flagged.getDisplayName());
               } else {
                  otherName = other.getDisplayName();
                  flaggedName = flagged.getDisplayName();
               }

               Unit3 otherInfo = other.info;
               // Three paragraphs separated by blank lines: the unflagged name, plus the string at
               // its slot-2 value + 210000 when slots[2] is positive; the flagged name; and the
               // cost.
               dialog.showMessage(builder.append(otherInfo.slots[2] > 0
                     ? Strings2.format(16780470, otherName, Strings2.get(otherInfo.getSlot(2) + 210000))
                     : Strings2.format(16780471, otherName)).append("\n\n")
                     .append(Strings2.format(16780464, flaggedName)).append("\n\n")
                     .append(Strings2.format(16780463, Integer.toString(cost))).toString());
               // For example, quantity 2 against cost 3 leaves apply disabled while the summary is
               // still shown.
               applyButton.setEnabled(this.settings.quantity >= cost);
               return;
            }
         }

         // Reached when either side's stats report isModeSet.
         dialog.showMessage(Strings2.get(16780462));
         applyButton.setEnabled(false);
         return;
      }

      applyButton.setEnabled(false);
      dialog.showMessage(Strings2.get(16780472));
   }

   @Override
   public final void setupLayout() {
      UiContext.ensureInitialized();
      this.initLayout();
      Widget panel = this.panel;
      panel.setAlignment(Alignment2.CENTER);
      panel.setSize(550, 550);
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // Only key-down events whose type passes isFlagEnabled are handled here; the rest go
      // straight to the parent.
      if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
         int keyCode = event.keyCode;
         ActionTypes apply = ActionTypes.APPLY;
         // Apply input presses the apply button only while it is enabled; otherwise it can fall
         // through to the OK check below.
         if (DateFormats.matchesInput(keyCode, apply)) {
            Button3 applyButton = this.applyButton;
            if (applyButton.isEnabled()) {
               applyButton.state.dispatchChange();
               return true;
            }
         }

         boolean isOk = DateFormats.matchesInput(event.keyCode, ActionTypes.OK);
         Button3 okButton = this.okButton;
         // OK input always dispatches the OK button, while apply input does so only when OK is
         // enabled.
         if (isOk || DateFormats.matchesInput(event.keyCode, apply) && okButton.isEnabled()) {
            okButton.state.dispatchChange();
            return true;
         }

         if (DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL) || DateFormats.matchesInput(event.keyCode, ActionTypes.CLOSE)) {
            this.close();
            return true;
         }

         if (DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT) || DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
            // Left and right both call moveSelection with the same arguments.
            this.moveSelection(1, true);
            return true;
         }
      }

      return super.handleInput(event);
   }
}
