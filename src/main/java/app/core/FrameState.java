/*
 * Reads a category code and an optional state record from the message buffer, then stores that
 * record in the session's slot for the category and refreshes the HUD error window if there is
 * one. readFields must run before apply, because apply uses only the fields readFields sets. The
 * mode flag is cleared only when that window exists.
 */
package app.core;

public final class FrameState extends Message2 {
   public LazyItemList pendingState;
   public ItemCategory header;

   @Override
   public final void readFields() {
      this.header = ItemCategory.fromCode(buffer.get());
      // A record follows only when the flag byte is 1. Otherwise pendingState keeps its earlier
      // value, which is null for a new message, and apply stores that value.
      if (this.readUnsignedByte() == 1) {
         TimeSpan engine = this.readTimeSpan();
         ItemCategory key = ItemCategory.fromCode(buffer.get());
         byte mode = buffer.get();
         byte[] rawData = this.readBytes(this.readCount());
         LazyItemList state = new LazyItemList();
         state.engine = engine;
         state.key = key;
         state.mode = mode;
         state.rawData = rawData;
         this.pendingState = state;
      }
   }

   @Override
   public final void apply() {
      GameSession session = this.getSession();
      ItemCategory header = this.header;
      LazyItemList state = this.pendingState;
      GameSession handler = (GameSession) session;
      handler.pendingStates[header.code] = state;
      App app = handler.session;
      if (app != null) {
         MainHud hud = app.hud;
         if (hud != null) {
            FrameSink errorWindow = hud.errorWindow;
            if (errorWindow != null) {
               errorWindow.refresh();
               if (GameSession.mode == 1) {
                  GameSession.mode = 0;
               }
            }
         }
      }
   }
}
