/*
 * When run, asks the main HUD to show the slot button's pokemon for that button, and does nothing
 * if the button holds no pokemon.
 */
package app.core;

public final class PostAction implements Runnable {
   public final int kind;
   public final CreatureSlotButton screen;

   public PostAction(CreatureSlotButton screen, int kind) {
      this.kind = kind;
      this.screen = screen;
   }

   @Override
   public final void run() {
      CreatureSlotButton target = this.screen;
      if (target.pokemon != null) {
         MainHud.instance.showItem(target.pokemon, target);
      }
   }
}
