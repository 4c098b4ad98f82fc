/*
 * A text label that opens a five-item menu of values for one stat. This happens on a single click
 * with key code 3 by a user who meets license level 8; all other input goes to the superclass.
 */
package app.core;

public final class SettingsWidget extends TextLabel3 {
   public static final int VERSION = 0;

   public final Callback5 settingDef;
   public final PokemonInstance target;
   public final Host context;

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      if (AppState.meetsLicenseLevel(8)) {
         int code = event.keyCode;
         if (ConversionUtils.isDisplayCode(code) && code == 3 && event.clickCount == 1) {
            SlotRegistry slots = AppState.licenseState.primaryWindow;
            Host host = this.context;
            PokemonInstance pokemon = slots.get((TimeSpan) host.pokemon.cache);
            // With no slot entry for the host's key, the click falls through to the superclass.
            if (pokemon == null) {
               return super.handleInput(event);
            }

            var iv = pokemon.stats.speciesId;
            Menu2 menu = new Menu2(Strings2.get(1849));
            String[] labels = new String[] { "31", "28", "15", "0", "Random" };
            // The Random value is drawn once when the menu is built, so every pick of that item
            // sends the same number.
            int[] values = new int[] { 31, 28, 15, 0, RandomUtil.nextBelow(32) };

            for (int i = 0; i < 5; i++) {
               // Each command is "//setivs " plus the entry's speciesId, then one value per
               // Callback5 entry: the chosen value at settingDef.statIndex, and target's current
               // stat everywhere else. With id 7, three stats, statIndex 1, choice 31 and current
               // stats 10 and 12, the command is "//setivs 7 10 31 12".
               String command = ViewUtils3.concatWithInt("//setivs ", iv);

               for (byte j = 0; j < Callback5.VALUES.length; j = (byte) (j + 1)) {
                  StringBuilder sb = KeyFactory.concatTwo(command, " ");
                  if (j == this.settingDef.statIndex) {
                     command = sb.append(values[i]).toString();
                  } else {
                     command = sb.append(this.target.stats.getStatValue(Callback5.fromId(j))).toString();
                  }
               }

               menu.addItem(new ButtonFactory(labels[i], new CommandRunnable(command, 25)));
            }

            // Opens the menu at the mouse position and returns true, so the click is consumed.
            KeyboardMenuManager.showAtPoint(menu, host, event.mouseX, event.mouseY);
            return true;
         }
      }

      return super.handleInput(event);
   }

   public SettingsWidget(Host context, String text, Callback5 settingDef, PokemonInstance target) {
      super(text);
      this.context = context;
      this.settingDef = settingDef;
      this.target = target;
   }
}
