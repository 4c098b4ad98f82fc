package app.core;

public final class TileUpdateTask implements Runnable {
   public final PaletteState renderer;
   public final int position;
   public final boolean logEnabled;
   public final byte mode;
   public final byte flags;
   public final int slotIndex;
   public final SizeSpec dataKey;

   public TileUpdateTask(PaletteState renderer, int position, boolean logEnabled, byte mode, byte flags, int slotIndex, SizeSpec dataKey) {
      this.renderer = renderer;
      this.position = position;
      this.logEnabled = logEnabled;
      this.mode = mode;
      this.flags = flags;
      this.slotIndex = slotIndex;
      this.dataKey = dataKey;
   }

   /**
    * A negative position does nothing. Otherwise each index where the palette record's colours
    * differ from the colours shown (targetArgb) is queued for writing to the season's channel,
    * then the writes are flushed once.
    */
   @Override
   public final void run() {
      int position = this.position;
      byte mode = this.mode;
      PaletteState state = this.renderer;
      if (position >= 0) {
         ComboBox comboBox = state.seasonBox;
         if (this.logEnabled) {
            int channelId = comboBox.selection.index;
            byte flags = this.flags;
            // flags & 255 passes the byte as unsigned, so -1 becomes 255.
            PaletteState.LOG.info("Palette write: kind {}, channel {}, flags {}, {} colours", mode, channelId, flags & 255, state.targetArgb.length);
         }

         TileDecoder decoder = (TileDecoder)state.model.owner.renderer.paletteTable.getRecord(this.slotIndex);
         int[] decoded = decoder.readPixels(this.dataKey);

         // targetArgb must be at least as long as decoded.
         for(byte index = 0; index < decoded.length; ++index) {
            if (decoded[index] != state.targetArgb[index]) {
               PaletteWriter.writeValue(mode, comboBox.selection.index, position, decoder.dataOffset, index, state.targetArgb[index]);
            }
         }

         PaletteWriter.flush();
      } else {
         state.getClass();
      }
   }
}
