/*
 * A 46x46 button showing a monster's first icon tile, chosen from its dex id, gender and two
 * appearance flags. With a session party present it shows a three-digit value and gets a
 * TaskRunnable2 listener; otherwise its text is empty and it has no listener. When the button is
 * enabled and showCount is set, a single click is posted to the sound pool and consumed instead of
 * reaching the base handler.
 */
package app.core;

import java.text.DecimalFormat;

public final class MonsterDexButton extends ResizableButton {
   public final RentalWindow dexSource;
   public final PokemonInstance monster;
   public final boolean showCount;

   public MonsterDexButton(RentalWindow MonsterDexSlot, PokemonInstance sprite, byte button, boolean showCount) {
      // "999" is only the initial text, since both branches below call setText2.
      super("999", 46, 46);

      AnimatedSprite sizer = this.sizer;

      IconFactory factory = IconFactory.INSTANCE;

      short dexId = sprite.stats.getStatBase();
      byte gender = sprite.getGenderCode();
      boolean shiny = sprite.stats.hasFlagAlpha();
      boolean female = sprite.stats.isFlag4();

      sizer.setAtlasFrames(new TextureCacheRegion[]{factory.getTiles(gender, dexId, shiny, female)[0]});
      this.sizer.setOffset(5, -6);

      setName("monsterdex-button");

      this.dexSource = MonsterDexSlot;
      this.monster = sprite;
      this.showCount = showCount;

      if(AppState.licenseState != null && AppState.licenseState.party != null)
      {
         // The value is padded to three digits, so 7 becomes 007.
         this.setText2((new DecimalFormat("000")).format(sprite.info.getValue((byte) -1)));
         this.addListener(new TaskRunnable2(this, MonsterDexSlot, button, 2));
         this.maxWidth = 200;
      } else
         this.setText2("");
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      if(this.enabled && this.showCount) {
         if(event.isMouseEvent()) {
            if(event.type == 4 && event.clickCount == 1) {
               ServiceRegistry2.soundPool.post(new TaskRunnable3(12, this));
               return true;
            } else {
               return super.handleInput(event);
            }
         } else {
            return super.handleInput(event);
         }
      } else {
         return super.handleInput(event);
      }
   }

}
