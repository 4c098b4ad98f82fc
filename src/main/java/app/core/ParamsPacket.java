package app.core;

public final class ParamsPacket extends AbstractPanel2 {
   public byte columns;
   public PokemonInstance[] entries;
   public byte flags;
   public byte mode;
   public byte rows;

   /**
    * Replaces any open rental window on the HUD with one built from the last read fields. Nothing
    * happens while there is no HUD.
    */
   public final void apply() {
      MainHud screen = ((GameSession)this.getSession()).session.hud;
      if(screen != null) {
         RentalWindow current = screen.rentalWindow;
         if(current != null) {
            current.close();
            screen.rentalWindow = null;
         }

         // The window is also the HUD's overlay, the one its buttons' CloseTask closes.
         screen.addChild(screen.overlay = screen.rentalWindow = new RentalWindow(screen, this.mode, this.columns, this.rows, this.flags, this.entries));
         // pack runs before centering because the position math uses the packed width and height.
         screen.rentalWindow.pack();
         RentalWindow window = screen.rentalWindow;
         DisplaySettings size = AppState.gameLoop.screenSize;
         // Center the window on screen
         window.setPosition((int)size.width / 2 - window.width / 2, (int)size.height / 2 - window.height / 2);
      }
   }

   /**
    * Read order is fixed: mode, columns, rows, flags, then entries. Mode 2 reads pairs of short
    * species id and max speed, mode 0 reads full records, and any other mode leaves entries as
    * they were.
    */
   public final void readFields() {
      this.mode = this.buffer.get();
      this.columns = this.buffer.get();
      this.rows = this.buffer.get();
      this.flags = this.buffer.get();
      byte mode = this.mode;
      int index = 0;
      PokemonInstance[] entries;
      if(mode == 2) {
         this.entries = new PokemonInstance[this.readCount()];

         while(index < this.entries.length) {
            PetStats stats = new PetStats(TimeSpan.ZERO);
            stats.speciesId = this.buffer.getShort();
            stats.maxSpeed = this.buffer.getShort();
            this.entries[index] = new PokemonInstance(stats);
            ++index;
         }

      } else {
         if(mode == 0) {
            this.entries = new PokemonInstance[this.readCount()];

            while(true) {
               entries = this.entries;
               if(index >= entries.length) {
                  break;
               }

               entries[index] = new PokemonInstance(this.readCreature(true));
               ++index;
            }
         }

      }
   }
}
