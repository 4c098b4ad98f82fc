package app.core;

/**
 * Runs one of three actions on a LevelScreen, chosen by kind.
 */
public final class ActionRunner4 implements Runnable
{
   public ActionRunner4(LevelScreen owner, int kind)
   {
      this.kind = kind;
      this.owner = owner;
   }

   public final void run()
   {
      LevelScreen owner = this.owner;

      // Kind 0 asks for confirmation, wiring confirm to kind 1 and cancel to kind 2; kind 1 resets
      // time and sets loaded to 3; any other kind takes the owner back to its choice, as a cancel
      // key does.
      switch(kind)
      {
         case 0:
            App res = App.instance;

            ConfirmDialog8 dg = new ConfirmDialog8(
               Strings2.format(TextStyle2.DEFAULT, 430, 20),
               new ActionRunner4(owner, 1),
               null
            );

            dg.addCancelListener(new ActionRunner4(owner, 2));
            dg.modal = true;

            res.showDialog(dg);
            break;

         case 1:
            owner.time = 0.0F;
            owner.loaded = 3;
            break;

         default:
            owner.onShow();
      }
   }

   public final int kind;
   public final LevelScreen owner;
}
