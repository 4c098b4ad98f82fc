/*
 * A Random keeping its 48-bit seed per thread in seedHolder, stepped with java.util.Random's
 * multiplier and addend.
 */
package app.core;

import java.util.Random;

public final class PerThreadRandom extends Random {

	private final static long serialVersionUID = 1L;

	public final TimeStampHolder seedHolder = new TimeStampHolder();
	
    @Override
    public final void setSeed(long seed) {

        ThreadLocal h = this.seedHolder;

        // Random's constructor calls setSeed before seedHolder is assigned, so this check skips
        // that call.
        if (h != null)
            ((TimeStamp)h.get()).timestamp = (seed ^ 0x5DEECE66DL) & 0xffffffffffffL;
    }

	@Override
	public final int next(int bits) {
		
		TimeStamp h = (TimeStamp)this.seedHolder.get();

		long nextseed = (h.timestamp * 0x5DEECE66DL + 0xBL) & 0xffffffffffffL;
		
		h.timestamp = nextseed;
		
		return (int) (nextseed >>> (48 - bits));
	}
}
