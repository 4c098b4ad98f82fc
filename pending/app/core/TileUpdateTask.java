package app.core;

public final class TileUpdateTask implements Runnable {
   public final PaletteState renderer;
   public final int position;
   public final boolean logEnabled;
   public final byte mode;
   public final byte flags;
   public final int slotIndex;
   public final TileType dataKey;

   public TileUpdateTask(PaletteState renderer, int position, boolean logEnabled, byte mode, byte flags, int slotIndex, TileType dataKey) {
      this.renderer = renderer;
      this.position = position;
      this.logEnabled = logEnabled;
      this.mode = mode;
      this.flags = flags;
      this.slotIndex = slotIndex;
      this.dataKey = dataKey;
   }

   /**
    * A negative position does nothing. Otherwise each index where decoded data differs from
    * previousData is logged, then the log is flushed once.
    */
   @Override
   public final void run() {
      int position = this.position;
      byte mode = this.mode;
      PaletteState state = this.renderer;
      if (position >= 0) {
         ComboBox comboBox = state.comboBox;
         if (this.logEnabled) {
            int channelId = comboBox.channel.channelId;
            byte flags = this.flags;
            // flags & 255 passes the byte as unsigned, so -1 becomes 255.
            TileLog.logRequest(mode, channelId, flags & 255, state.palette);
         }

         TileDecoder decoder = (TileDecoder)state.modelHolder.slotMap.getSlot(this.slotIndex);
         int[] decoded = decoder.getDecodedData(this.dataKey);

         // previousData must be at least as long as decoded.
         for(byte index = 0; index < decoded.length; ++index) {
            if (decoded[index] != state.previousData[index]) {
               TileLog.logChange(mode, comboBox.channel.channelId, position, decoder.dataOffset, index, state.previousData[index]);
            }
         }

         TileLog.flush();
      } else {
         state.getClass();
      }
   }
}
