/*
 * Each method reads the shared cache as a different structure. getOrCompute uses it as a
 * concurrent memo map of values or ValueSource slots, and nextId as an id policy. closeAll uses it
 * as a listener array, the post and runAll methods as a runnable array, and matchesAt as a match
 * chain. Subclasses plug in compute, defaultResult and the other overridable answers, and the
 * chosen constructor decides what the field starts as.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.SoftReference;

/**
 * One untyped field serves every subclass as a map, policy, array or match chain; each method
 * casts it to the type it needs, so calling a method that does not match the stored object throws
 * ClassCastException. The field is MemoizedCache's cache: an ElementBase is a MemoizedCache.
 */
public abstract class ElementBase extends MemoizedCache implements ThreadDispatcher {

    /**
     * Only this constructor creates the map that getOrCompute casts the field to.
     */
    public ElementBase() {
        this.cache = new ConcurrentHashMap();
    }

    public ElementBase(Object cache) {
        this.cache = cache;
    }

    // Leaves the field unset.
    public ElementBase(int ignored) {
    }

    /**
     * On a miss it computes, wraps a null result as DEFAULT or a value in a soft-reference holder,
     * and stores it only if no entry exists yet. On a hit it returns a plain value directly, null
     * for a NullableSlot, or the slot's created value.
     */
    public final Object getOrCompute(Object key, Object context) {
        ValueSource slot;
        Object value;
        Object existing = ((ConcurrentHashMap) this.cache).get(key);
        if(existing == null) {
            value = this.compute(key, context);
            if(value == null) {
                slot = ValueSource.DEFAULT;
            }
            else {
                SoftRefHolder holder = new SoftRefHolder();
                slot = holder;
                holder.cached = new SoftReference(value);
            }

            // When another thread stored first, its entry wins and the freshly computed value is
            // returned only through that entry's transform.
            Object previous = ((ConcurrentHashMap) this.cache).putIfAbsent(key, slot);
            if(previous == null) {
                return value;
            }

            if(!(previous instanceof ValueSource)) {
                return previous;
            }

            return ((ValueSource)previous).transform(value);
        }

        if(!(existing instanceof ValueSource)) {
            return existing;
        }

        slot = (ValueSource)existing;
        if((slot instanceof NullableSlot)) {
            return null;
        }

        // If create gives null, the value is recomputed and passed through the slot's transform at
        // the end, and nothing new is stored.
        value = slot.create();
        if(value != null) {
            return value;
        }

        return slot.transform(this.compute(key, context));
    }

    // Each subclass overrides only the members it serves; the rest keep these plain answers.
    public boolean matchString(int index, String text) {
        return false;
    }

    public String getLabel() {
        return null;
    }

    public boolean evaluate(Job2 job, PokemonInstance[] instances, RomTable table) {
        return false;
    }

    public boolean defaultResult() {
        return false;
    }

    public void reset() {
    }

    public Object compute(Object key, Object context) {
        return null;
    }

    public Object getValue2(int index) {
        return null;
    }

    public int count() {
        return 0;
    }

    public final TimeSpan getCache() {
        return (TimeSpan)this.cache;
    }

    // Packs the time since a fixed epoch, two id parts and a per-millisecond sequence into one id.
    public final TimeSpan nextId() {
        RetryPolicy2 policy = (RetryPolicy2)this.cache;
        long id;
        synchronized(policy) {
            long now;
            // Spins while the clock reads earlier than the last stamp, so ids never go backward
            // when the clock steps back.
            for(now = System.currentTimeMillis() - 1325376000000L; now < policy.lastAttemptTime; now = System.currentTimeMillis() - 1325376000000L) {
            }

            if(now == policy.lastAttemptTime) {
                // The sequence is 12 bits: 4095 plus one masks to 0, which means the millisecond
                // is used up, so the loop below waits for a strictly later one.
                policy.attemptCount = policy.attemptCount + 1 & 4095;
                if(policy.attemptCount == 0) {
                    for(now = System.currentTimeMillis() - 1325376000000L; now <= policy.lastAttemptTime; now = System.currentTimeMillis() - 1325376000000L) {
                    }
                }
            }
            else {
                policy.attemptCount = 0;
            }

            policy.lastAttemptTime = now;
            long val = policy.maxRetries;
            // The layout puts the sequence in bits 0 to 11, maxRetries from bit 12, baseDelay from
            // bit 19 and the time from bit 22. The values are ORed unmasked, so maxRetries must
            // stay below 128 and baseDelay below 8 to keep the fields apart.
            id = policy.attemptCount | (now << 22) | (val << 12) | (policy.baseDelay << 19);
        }
        return TimeSpan.of(id);
    }

    public final void closeAll() {
        // A null array means no listeners; otherwise each one gets onChanged in array order.
        Object[] closeables = (ListUpdateListener[])this.cache;
        if(closeables != null) {
            for(Object closeable : closeables) {
                ((ListUpdateListener)closeable).onChanged();
            }
        }
    }

    @Override
    public final void postToMain(Runnable runnable) {
        // Replaces the field with the array the helper returns after removing the runnable.
        this.cache = CompatHelpers.removeFromArray(runnable, (Runnable[])this.cache);
    }

    @Override
    public final void postToBackground(Runnable runnable) {
        // Replaces the field with the array the helper returns after appending the runnable.
        this.cache = CompatHelpers.appendToArray((Runnable[])this.cache, runnable, Runnable.class);
    }

    public void runAll() {
        CompatHelpers.runAll((Runnable[])this.cache);
    }

    public final boolean matchesAt(int index, CharSequence sequence) {
        // Rejects a null sequence, a negative index or an index past the end; an index equal to
        // the length is allowed.
        if(sequence != null && index >= 0 && sequence.length() - index >= 0) {
            MatchIndex elementChain = (MatchIndex)this.cache;
            if(elementChain == null) {
                return this.defaultResult();
            }

            // Only codes 0 and 1 decide the answer; any other code, like a missing chain, falls
            // back to the subclass's defaultResult.
            int result = elementChain.match(index, sequence);
            switch(result) {
                case 0: {
                    return true;
                }
                case 1: {
                    return false;
                }
            }

            return this.defaultResult();
        }

        throw new IllegalArgumentException();
    }
}
