/*
 * Builds and shows a popup menu with one numbered entry per unit of the effective bank's context
 * weight, anchored at the chosen button. The constructor only stores its arguments, and run passes
 * them on to each entry's NodeUpdater.
 */
package app.core;

public final class BatchRequestRunnable implements Runnable {
   public final PokemonInstance pokemon;
   public final ResizableButton[] buttons;
   public final Host host;
   public final int buttonIndex;
   public final short key;

   public BatchRequestRunnable(Host host, short key, ResizableButton[] buttons, int buttonIndex, PokemonInstance pokemon) {
      this.host = host;
      this.key = key;
      this.buttons = buttons;
      this.buttonIndex = buttonIndex;
      this.pokemon = pokemon;
   }

   @Override
   public final void run() {
      short key = this.key;
      ResizableButton[] buttons = this.buttons;
      int buttonIndex = this.buttonIndex;
      PokemonInstance pokemon = this.pokemon;
      Host host = this.host;
      ChannelBank bank = AppState.licenseState.getEffectiveClass();
      Menu2 menu = new WrappingFilter(Strings2.get(1412));
      int number = 0;

      // Counts from 1 up to the weight, so a weight of zero or less gives an empty menu.
      while(number < bank.context.weight) {
         ++number;
         int current = number;
         ButtonFactory entry = new ButtonFactory(Strings2.format(1413, "" + number));
         // Labels are one-based but the updater gets a zero-based index: with weight 3 the labels
         // read 1, 2, 3 and the indices 0, 1, 2.
         entry.action = new NodeUpdater(bank, current - 1, key, buttons, buttonIndex, pokemon);
         menu.add(entry);
      }

      Widget anchor = buttons[buttonIndex];
      KeyboardMenuManager.showAtPoint(menu, host, anchor.anchorX, anchor.anchorY);
   }
}
