package app.core;

/**
 * Plain mutable holder. Fields start as false and 0.
 */
public final class StateFlags {
   public boolean enabled;
   public boolean pressed;
   public boolean visible;
   public int count;
   /** A state flag of the entity that holds these flags (ActionPacket reads it on the player); nothing sets it yet. */
   public int stateFlag;

   /** Whether a state flag is set: any nonzero value. */
   public static boolean isActive(int flag) {
      return flag != 0;
   }
}
