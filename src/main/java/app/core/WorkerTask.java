/*
 * Runs one use of a selected species entry on a target. For id 505 or 1030, and only when
 * `enabled` is true, it calls `App.useOn` at the selected button's screen position with a
 * callback. Any other case sends an alert, initializes the platform, closes the item window and
 * finishes the listener, in that order.
 */
package app.core;

import java.lang.Runnable;

public final class WorkerTask implements Runnable {
   public final PokemonSpecies request;
   public final StyleTable listener;
   public final boolean enabled;
   public final ResizableButton[] entries;
   public final int index;
   public final PokemonInstance target;
   public final MainHud sink;


   public WorkerTask(StyleTable listener, PokemonSpecies request, boolean enabled, PokemonInstance target, ResizableButton[] entries, int index, MainHud sink) {
      this.listener = listener;
      this.request = request;
      this.enabled = enabled;
      this.target = target;
      this.entries = entries;
      this.index = index;
      this.sink = sink;
   }

   public final void run() {
      short speciesId = this.request.id;
      // Both conditions are needed: id 505 with `enabled` false takes the else branch.
      boolean special = speciesId == 505 || speciesId == 1030?this.enabled:false;
      MainHud hud = this.sink;
      if(special) {
         // `index` must be valid for `entries`; x is the entry's x plus its offsetX, and y is used
         // as is.
         App.useOn(this.listener, this.target, speciesId, this.entries[this.index].x + this.entries[this.index].offsetX, this.entries[this.index].y, new ActionCallback2(this, hud, this.target, 2));
      } else {
         // `target.cache` must hold a `TimeSpan`, or the cast here and at `closeItemWindow`
         // throws.
         AppState.licenseState.sendAlert((TimeSpan)this.target.cache, speciesId, TimeSpan.ZERO, TimeSpan.ZERO);
         AppState.initPlatform();
         hud.closeItemWindow((TimeSpan)this.target.cache);
         // The listener is finished only after the item window has been closed.
         this.listener.finish();
      }

   }

}
