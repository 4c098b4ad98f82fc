package app.core;

public final class PostAction implements Runnable {
   public final int kind;
   public final BaseScreen2 screen;

   public PostAction(BaseScreen2 screen, int kind) {
      this.kind = kind;
      this.screen = screen;
   }

   /**
    * Does nothing when the screen has no pokemon; kind is never read here.
    */
   @Override
   public final void run() {
      BaseScreen2 target = this.screen;
      if (target.pokemon != null) {
         MainHud.instance.showItem(target.pokemon, target);
      }
   }
}
