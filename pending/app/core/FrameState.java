package app.core;

public final class FrameState extends Packet3 {
   public LazyItemList pendingState;
   public ItemCategory header;

   @Override
   public final void decode() {
      // The header is always read. The state block follows only when the flag is 1. Otherwise
      // pendingState keeps whatever it held before.
      this.header = ItemCategory.fromCode(QueryResolver.get());
      if (this.readFlag() == 1) {
         TimeSpan engine = this.readTimeSpan();
         ItemCategory key = ItemCategory.fromCode(QueryResolver.get());
         byte mode = QueryResolver.get();
         byte[] rawData = this.readBytes(this.readLength());
         LazyItemList state = new LazyItemList();
         state.engine = engine;
         state.key = key;
         state.mode = mode;
         state.rawData = rawData;
         this.pendingState = state;
      }
   }

   @Override
   public final void process() {
      GameSession session = this.getSession();
      ItemCategory header = this.header;
      LazyItemList state = this.pendingState;
      GameEventHandler handler = (GameEventHandler) session;
      // header.code indexes pendingStates directly, so it must be below that array's length.
      handler.pendingStates[header.code] = state;
      App app = handler.session;
      if (app != null) {
         MainHud hud = app.hud;
         if (hud != null) {
            FrameSink errorWindow = hud.errorWindow;
            if (errorWindow != null) {
               errorWindow.refresh();
               // mode is reset from 1 to 0 only when an error window exists and was refreshed.
               if (GameSession.mode == 1) {
                  GameSession.mode = 0;
               }
            }
         }
      }
   }
}
