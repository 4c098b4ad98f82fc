/*
 * Takes a pooled event from the session, copies the arguments into its fields and appends it to
 * the session's pending list.
 */
package app.core;

public final class EventPool {

   public static void enqueueEvent(AndroidInput session, int id, int x, int y, int category, int type, long data, int value1, int value2, int value3) {
      ParticleConfig event = (ParticleConfig)session.pool.obtain();
      event.timestamp = data;
      event.priority = category;
      // The fields are not filled in argument order: x goes to lifetime, y to offsetX and type to
      // offsetY.
      event.lifetime = x;
      event.offsetX = y;
      event.depth = id;
      event.offsetY = type;
      event.endIndex = value1;
      event.speed = value2;
      event.startIndex = value3;
      session.pending.add(event);
   }
}
