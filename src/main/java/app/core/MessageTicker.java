/*
 * Shows queued messages one at a time through a BattleText console, driven from update. When idle,
 * a message is popped and faded in with a sound. Once 500 ms have passed and the console is idle,
 * the text goes to the console, and the widget starts fading out 2000 ms later. With nothing
 * pending the widget hides itself, and deadlines hold -1 when unset.
 */
package app.core;

import java.util.ArrayDeque;

public final class MessageTicker extends Widget {
   public BattleText console;
   public ArrayDeque pendingMessages;
   public String currentText;
   public long clearDeadline;
   public long showUntil;

   @Override
   public final void update(DrawContext context) {
      super.update(context);
      boolean textEmpty = this.currentText.isEmpty();
      BattleText console = this.console;
      // A new message starts only when no text is waiting, the fader is still and both deadlines
      // are below 1.
      if (textEmpty && !this.fader.animating && this.clearDeadline < 1L && this.showUntil < 1L) {
         ArrayDeque pending = this.pendingMessages;
         if (pending.isEmpty()) {
            this.setShown(false);
         } else {
            this.currentText = (String)pending.poll();
            console.setText(Integer.MAX_VALUE, "");
            AppState.accountStore.queueVolume((byte)2, (short)1395, false);
            this.showUntil = System.currentTimeMillis() + 500L;
            this.clearDeadline = -1L;
            this.setShown(true);
            this.fader.setColorAnimated(ColorValue.WHITE, 500);
         }
      }

      if (this.showUntil < System.currentTimeMillis() && !this.currentText.isEmpty() && console.isIdle()) {
         console.enqueueMessage(this.currentText);
         this.currentText = "";
         this.clearDeadline = System.currentTimeMillis() + 2000L;
         this.showUntil = -1L;
      }

      long deadline = this.clearDeadline;
      if (deadline > 0L && deadline <= System.currentTimeMillis()) {
         this.clearDeadline = -1L;
         this.fader.startTransition(500);
      }
   }

   @Override
   public final void layoutChildren() {
      BattleText console = this.console;
      console.relayout();
      int x = this.originX;
      AppState.initPlatform();
      int y = this.originY;
      AppState.initPlatform();
      // The console is offset from the widget origin to x + 40, y - 36.
      console.setPosition(x + 40, y - 36);
   }
}
