/*
 * Maps a LifecycleState to an event by ordinal: 1, 2 and 3 give ON_CREATE, ON_START and ON_RESUME,
 * while 0 and any higher ordinal give null. A null state fails the parameter check first.
 */
package app.core;

public final class LifecycleMapper {
   public static final LifecycleEvent toLifecycleEvent(LifecycleState state) {
      GameDataKt.checkNotNullParam((Object)state, "state");
      LifecycleEvent event;
      switch(state.ordinal()) {
      case 0:
         event = null;
         break;
      case 1:
         event = LifecycleEvent.ON_CREATE;
         break;
      case 2:
         event = LifecycleEvent.ON_START;
         break;
      case 3:
         event = LifecycleEvent.ON_RESUME;
         break;
      default:
         event = null;
      }

      return event;
   }
}
