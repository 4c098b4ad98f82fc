/*
 * Exercises the world clock through its fields: hourOverride pins the hour so getPeriod and
 * getDayPhase can be checked hour by hour, run stores the period in its field, epochOffset moves
 * the start back to measure elapsed time, and setForcedState overrides the season, telling
 * listeners only on a change.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The world clock: game hours, the times of day, and the forced season that listeners hear of. */
public class TimeOfDayTrackerTest {
    @Test
    public void aPinnedHourGivesItsTimeOfDay() {
        TimeOfDayTracker clock = new TimeOfDayTracker();
        clock.hourOverride = 7;
        assertEquals(7, clock.getHour());
        // A pinned hour reads as the top of that hour.
        assertEquals(0, clock.getMinute());
        assertSame(Tier3.TIER_ZERO, clock.getPeriod());
        assertSame(Tier3.TIER_ONE, clock.getDayPhase());
        clock.hourOverride = 19;
        assertSame(Tier3.TIER_TWO, clock.getPeriod());
        assertSame(Tier3.TIER_THREE, clock.getDayPhase());
        clock.hourOverride = 5;
        assertSame(Tier3.TIER_FOUR, clock.getPeriod());
    }

    @Test
    public void theTickStoresTheTimeOfDayGetPeriodReports() {
        TimeOfDayTracker clock = new TimeOfDayTracker();
        clock.hourOverride = 5;
        clock.run();
        assertSame(Tier3.TIER_FOUR, clock.period);
    }

    @Test
    public void theGameClockRunsFourTimesFasterThanRealTime() {
        TimeOfDayTracker clock = new TimeOfDayTracker();
        // Started 900 real seconds ago at four times speed gives 3600 game seconds, hour 1; the
        // delta of 8 allows two real seconds to pass.
        clock.epochOffset = (int) (System.currentTimeMillis() / 1000L) - 900;
        int seconds = clock.getTotalSeconds();
        assertEquals(3600, seconds, 8);
        assertEquals(1, clock.getHour());
    }

    @Test
    public void forcingASeasonTellsListenersOnceAndOutOfRangeClearsIt() {
        TimeOfDayTracker clock = new TimeOfDayTracker();
        int[] calls = {0};
        clock.listeners.add((Runnable) () -> calls[0]++);
        byte season = clock.getMonth();
        // Adding one modulo four picks a different season, wrapping 3 to 0.
        byte other = (byte) ((season + 1) % 4);
        clock.setForcedState(other);
        assertEquals(other, clock.getMonth());
        assertEquals(1, calls[0]);
        clock.setForcedState(other);
        assertEquals(1, calls[0]);
        // 9 is outside the four seasons, so the forcing is dropped.
        clock.setForcedState((byte) 9);
        assertEquals(-1, clock.forcedState);
        assertEquals(season, clock.getMonth());
    }
}
