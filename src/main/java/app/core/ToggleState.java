/*
 * Keeps bit 256 of the inherited state in step with a ToggleSource's value XOR inverted, and runs
 * the extra runnables each time the bit actually flips. Without a source, onStateChanged sets the
 * bit itself; with one, it writes to the source instead. rebind hands a lazily made listener to
 * the source's postToBackground while listening is true, and reset and setSource hand it to
 * postToMain.
 */
package app.core;

public final class ToggleState extends Holder2 {
   public boolean inverted;
   public ToggleSource source;
   public ToggleSourceCallback listener;
   public boolean listening;

   public ToggleState() {
      super(10);
   }

   public ToggleState(ToggleSource source) {
      super(10);
      this.setSource(source);
   }

   @Override
   public final void onStateChanged(boolean checked) {
      ToggleSource current = this.source;
      if (current != null) {
         // With a source, the requested value goes to the source, XORed with inverted; the checked
         // bit is not touched here.
         current.setValue(checked ^ this.inverted);
      } else if (checked != this.hasPendingWork()) {
         this.updateFlag(256, checked);
         CompatHelpers.runAll((Runnable[])this.extra);
      }

   }

   public final void rebind() {
      ThreadDispatcher current = this.source;
      // Does nothing unless there is a source and listening is true; the listener is created once
      // and reused.
      if (current != null && this.listening) {
         if (this.listener == null) {
            this.listener = new ToggleSourceCallback(this);
         }

         current.postToBackground(this.listener);
         boolean value = this.source.getValue() ^ this.inverted;
         if (value != this.hasPendingWork()) {
            this.updateFlag(256, value);
            CompatHelpers.runAll((Runnable[])this.extra);
         }
      }

   }

   @Override
   public final boolean hasPendingWork() {
      boolean set;
      if ((this.state & 256) != 0) {
         set = true;
      } else {
         set = false;
      }

      return set;
   }

   @Override
   public final void reset() {
      this.listening = false;
      ThreadDispatcher current = this.source;
      if (current != null) {
         ToggleSourceCallback currentListener = this.listener;
         if (currentListener != null) {
            current.postToMain(currentListener);
         }
      }

   }

   @Override
   public final void onDetach() {
      // listening must be set first, since rebind returns early without it.
      this.listening = true;
      this.rebind();
   }

   public final void setSource(ToggleSource newSource) {
      // inverted resets to false on every call, even when the source is unchanged.
      this.inverted = false;
      ThreadDispatcher previous = this.source;
      if (previous != newSource) {
         if (previous != null) {
            ToggleSourceCallback currentListener = this.listener;
            if (currentListener != null) {
               previous.postToMain(currentListener);
            }
         }

         this.source = newSource;
         this.rebind();
      }

      if (newSource != null) {
         boolean value = this.source.getValue() ^ this.inverted;
         if (value != this.hasPendingWork()) {
            this.updateFlag(256, value);
            CompatHelpers.runAll((Runnable[])this.extra);
         }
      }

   }

   /** The source's value changed: the checked bit follows it (flipped when inverted). */
   public final void onSourceChanged() {
      boolean value = this.source.getValue() ^ this.inverted;
      if (value != this.hasPendingWork()) {
         this.updateFlag(256, value);
         CompatHelpers.runAll((Runnable[])this.extra);
      }
   }

   @Override
   public final void dispatchChange() {
      // Requests the opposite of the current bit: a set bit asks for false, a clear bit for true.
      // Listeners are then notified.
      this.onStateChanged(this.hasPendingWork() ^ true);
      this.notifyListeners();
   }
}
