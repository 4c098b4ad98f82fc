/*
 * Appends each accepted item to the target queue as a ChunkState; both mode branches of accept and
 * andThen do the same thing.
 */
package app.core;


import java.util.LinkedList;
import java.util.Queue;
import java.util.function.Consumer;

public final class QueueConsumer implements Consumer {
   public final Queue target;

   public final int mode;

   public QueueConsumer(LinkedList target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object item) {
      switch(this.mode) {
      case 0:
         // An item that is not a ChunkState throws ClassCastException and is not added.
         this.target.add((ChunkState)item);
         return;
      default:
         this.target.add((ChunkState)item);
      }
   }

   public final Consumer andThen(Consumer consumer) {
      switch(this.mode) {
      case 0:
         return Consumer.super.andThen(consumer);
      default:
         return Consumer.super.andThen(consumer);
      }
   }
}
