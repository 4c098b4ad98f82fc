/*
 * Message with a one-byte mode. readFields reads the mode and, only for mode 0, a creature. apply
 * then shows that creature on the session HUD for mode 0, posts text 5998 (mode 1) or 5997 (mode
 * 2) as a game notice, and does nothing for any other mode.
 */
package app.core;

public final class BuildResultMessage extends AbstractPanel2 {
   public byte mode;
   public PokemonInstance trait;

   @Override
   public final void apply() {
      byte mode = this.mode;
      if (mode != 0) {
         GameSession session;
         int textId;
         if (mode != 1) {
            if (mode != 2) {
               return;
            }
            session = this.getSession();
            textId = 5997;
         } else {
            session = this.getSession();
            textId = 5998;
         }

         session.notifyGame(Strings2.get(textId));
      } else {
         GameSession session = this.getSession();
         PokemonInstance trait = this.trait;
         // The item shows on the session's HUD; without a HUD nothing is shown.
         MainHud presenter = session.session.hud;
         if (presenter != null) {
            presenter.showItem(trait, null);
         }
      }
   }

   @Override
   public final void readFields() {
      // readFields must run before apply. For nonzero modes trait is left as it was, and apply
      // reads it only in mode 0.
      if ((this.mode = buffer.get()) == 0) {
         this.trait = new PokemonInstance(this.readCreature(true));
      }
   }
}
