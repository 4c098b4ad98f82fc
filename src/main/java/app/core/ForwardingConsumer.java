/*
 * Adapts a PartyScreen into a Consumer whose behaviour is fixed by the action code given at
 * construction. Code 2 replaces the screen's history list with the received list. Every other code
 * casts the value to PokemonInstance and hands it to showMonster.
 */
package app.core;


import java.util.List;
import java.util.function.Consumer;

public final class ForwardingConsumer implements Consumer {
   public final int action;
   public final PartyScreen screen;

   public ForwardingConsumer(PartyScreen screen, int action) {
      this.action = action;
      this.screen = screen;
   }

   @Override
   public final void accept(Object value) {
      switch (this.action) {
         case 0:
            this.screen.showMonster((PokemonInstance)value);
            return;
         case 1:
            this.screen.showMonster((PokemonInstance)value);
            return;
         case 2:
            List entries = (List)value;
            ArrayBase history = this.screen.historyList;
            // The list is cleared before the copy, so the history holds exactly the received
            // entries. resetView(false) then redraws from it.
            history.clear();
            entries.forEach(history::add);
            this.screen.resetView(false);
            return;
         default:
            this.screen.showMonster((PokemonInstance)value);
      }
   }

   public final Consumer andThen(Consumer consumer) {
      return Consumer.super.andThen(consumer);
   }
}
