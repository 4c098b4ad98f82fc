/*
 * Lists twelve time-of-day phases; VALUES holds one values() array, since each values() call
 * returns a new array.
 */
package app.core;

public enum DayPhase {
   MIDNIGHT,
   NOON,
   MORNING1,
   AFTERNOON1,
   EVENING1,
   NIGHT1,
   MORNING2,
   AFTERNOON2,
   EVENING2,
   NIGHT2,
   AM,
   PM;

   public static final DayPhase[] VALUES = values();
}
