/*
 * A function-reference object whose combine builds a SemaphoreSegment from a segment id and the
 * previous segment; the shared SEGMENT_FACTORY instance is registered with arity 2.
 */
package app.core;

public final class SemaphoreSegmentFactory extends FunctionReferenceBase implements Combiner {
   public static final SemaphoreSegmentFactory SEGMENT_FACTORY = new SemaphoreSegmentFactory(2, SegmentConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public Object combine(Object a, Object b) {
        // The first argument must be a Number and the second a SemaphoreSegment, otherwise the
        // casts throw ClassCastException.
        long id = ((Number) a).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) b;
        int segmentSize = SegmentConfig.SEGMENT_SIZE;
        return new SemaphoreSegment(id, prev, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
