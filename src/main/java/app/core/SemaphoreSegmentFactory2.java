/*
 * Function reference that combines a numeric id and a previous SemaphoreSegment into a new
 * segment; INSTANCE is its shared instance.
 */
package app.core;

public final class SemaphoreSegmentFactory2 extends FunctionReferenceBase implements Combiner {
    public static final SemaphoreSegmentFactory2 INSTANCE = new SemaphoreSegmentFactory2(2, SegmentConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory2(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // The id may arrive as any Number and is narrowed to long.
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SegmentConfig.segmentSize;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
