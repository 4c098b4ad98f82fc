package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lunar calendar's astronomy: new moons and the winter solstice found by seeking. */
public class CelestialClockTest {
    private static final long HOUR = 3_600_000L;
    /** 2000-01-06 18:14 UTC, a new moon. */
    private static final long NEW_MOON = 947_182_440_000L;

    @Test
    public void theNextNewMoonIsFoundForwardAndBackward() {
        CelestialClock forward = new CelestialClock(946_684_800_000L); // 2000-01-01
        assertEquals(NEW_MOON, forward.seekTime(new SlotPair(forward, 1), 0.0, 29.530588853, true), HOUR);
        CelestialClock backward = new CelestialClock(NEW_MOON + 10 * 86_400_000L);
        assertEquals(NEW_MOON, backward.seekTime(new SlotPair(backward, 1), 0.0, 29.530588853, false), HOUR);
    }

    @Test
    public void theMoonIsOppositeTheSunAtFullMoon() {
        assertEquals(Math.PI, new CelestialClock(948_429_600_000L).getElongation(), 0.01); // 2000-01-21 04:40 UTC
    }

    @Test
    public void theWinterSolsticeIsWhereTheSunReachesThreeQuartersOfATurn() {
        CelestialClock clock = new CelestialClock(975_628_800_000L); // 2000-12-01
        long solstice = clock.seekTime(new SlotPair(clock, 0), 1.5 * Math.PI, 365.242191, true);
        assertEquals(977_405_820_000L, solstice, HOUR); // 2000-12-21 13:37 UTC
    }
}
