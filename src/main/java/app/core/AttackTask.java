/*
 * Runs one attack step on a battle screen. It looks up the attacking unit and optionally records
 * the item slot on it. It then either announces the item and applies each target's moves, or shows
 * a different notice and applies none if any target carries flag 16384. Both outcomes then clear
 * the battle text and queue a closing timer and a step task. A missing attacker or target unit
 * ends the step with an error notice instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AttackTask extends BattleAction {
   public final TimeSpan attacker;
   public final short slot;
   public final Collection targets;

   @Override
   public final void execute(BattleScreen2 screen) {
      long startTime = System.currentTimeMillis();
      TileGameState battle = screen.battle;
      TimeSpan attackerId = this.attacker;
      BattleUnit attackerUnit = battle.findTileByKey(attackerId);
      String error;
      if (attackerUnit != null) {
         short slot = this.slot;
         if (slot >= 0) {
            // A negative slot leaves healthBonus unchanged, but the slot is still passed on to
            // applyMove below.
            attackerUnit.healthBonus = slot;
         }

         screen.enqueue(new StartupTimer(0, attackerUnit));
         boolean flagged = false;
         Iterator flagIterator = this.targets.iterator();
         while (flagIterator.hasNext()) {
            if (((FlagSet)flagIterator.next()).hasFlag((short)16384)) {
               flagged = true;
               break;
            }
         }

         // Breaking out of this block skips the closing text, timer and step task and falls
         // through to the error notice. Moves already applied for earlier targets stay applied.
         report: {
            if (!flagged) {
               screen.showNotice(Strings2.format(310268, new byte[]{2, 3}, new String[]{attackerUnit.getDisplayTitle(), Strings2.get(ItemRegistry.getInstance().getById(slot).nameId)}));
               Iterator targetIterator = this.targets.iterator();

               while (targetIterator.hasNext()) {
                  FlagSet target = (FlagSet)targetIterator.next();
                  BattleUnit targetUnit;
                  // An owner id of zero or less means the attacker targets itself.
                  if (target.owner.isNonPositive()) {
                     targetUnit = attackerUnit;
                  } else {
                     targetUnit = battle.findTileByKey(target.owner);
                  }

                  if (targetUnit == null) {
                     error = "Error has occured, could not find\n target with object id: " + target.owner;
                     break report;
                  }

                  // This throws a NullPointerException if no item is registered for the slot.
                  ItemRegistry.getInstance().getById(slot).getClass();
                  Iterator modeIterator = this.targets.iterator();

                  // the config action is only queued when no target carries flag 8192
                  while (true) {
                     if (modeIterator.hasNext()) {
                        if (!((FlagSet)modeIterator.next()).hasFlag((short)8192)) {
                           continue;
                        }
                     } else {
                        screen.enqueue(new ConfigAction(screen, attackerUnit, (byte)0, 0));
                     }

                     Iterator moveIterator = target.listeners.iterator();

                     while (moveIterator.hasNext()) {
                        FlaggedNode move = (FlaggedNode)moveIterator.next();
                        screen.applyMove(attackerUnit, targetUnit, move, false, false, this.slot, false, target);
                     }
                     break;
                  }
               }
            } else {
               screen.showNotice(Strings2.format(310367, new byte[]{2}, new String[]{attackerUnit.getDisplayTitle()}));
            }

            screen.showBattleText("");
            // Timer 1 is queued after all moves, pairing with the timer 0 queued before them.
            screen.enqueue(new StartupTimer(1, attackerUnit));
            screen.enqueue(new StepTask2((BattleScreen2)screen));
            if (ConfigLoader.profiling) {
               screen.enqueue(new TimedTask(this, startTime, 3));
            }
            return;
         }
      } else {
         error = "Error has occured, could not find\n attacker with object id: " + attackerId;
      }

      screen.showNotice(error);
   }

   public AttackTask(TimeSpan attacker, short slot, ArrayList targets) {
      this.attacker = attacker;
      this.slot = slot;
      this.targets = targets;
   }
}
