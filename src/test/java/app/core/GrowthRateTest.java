package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Experience curves: the total experience a level needs, by growth rate. */
public class GrowthRateTest {
    @Test
    public void eachRateFollowsItsCurve() {
        assertEquals(1_000_000, new GrowthRate(0).expFor(100));
        assertEquals(125_000, GrowthRate.rate1.expFor(50));
        assertEquals(600_000, GrowthRate.rate1.expFor(100));
        assertEquals(1_980, new GrowthRate(2).expFor(15));
        assertEquals(1_640_000, new GrowthRate(2).expFor(100));
        assertEquals(800_000, new GrowthRate(4).expFor(100));
        assertEquals(1_250_000, new GrowthRate(5).expFor(100));
    }

    @Test
    public void negativeTotalsAreClampedAndLevelsPastTheCapAreUnreachable() {
        GrowthRate rate = new GrowthRate(3);
        assertEquals(0, rate.expFor(0));
        assertEquals(0, rate.expFor(1));
        assertEquals(9, rate.expFor(2));
        assertEquals(Integer.MAX_VALUE, rate.expFor(101));
        assertEquals(0, new GrowthRate(9).expFor(60));
    }

    @Test
    public void ratesAreFoundByTheirId() {
        assertSame(GrowthRate.rate1, GrowthRate.rateLookup.get((byte) 1));
        assertEquals(3, ((GrowthRate) GrowthRate.rateLookup.get((byte) 3)).rateId);
    }
}
