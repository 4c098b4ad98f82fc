/*
 * Holds a shared two-argument function reference whose `combine` builds the next channel segment
 * from a numeric id and the previous segment. The new segment is linked to the previous one and to
 * the previous segment's owning channel.
 */
package app.core;

public final class SegmentCreator extends FunctionReferenceBase implements Combiner {
   public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);


   public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   public final Object combine(Object id, Object previous) {
      // The id arrives boxed, so any `Number` is accepted and read through `longValue`.
      long segmentId = ((Number)id).longValue();
      ChannelSegment previousSegment = (ChannelSegment)previous;
      ChannelSegment sentinel = ChannelSegments.SENTINEL_SEGMENT;
      SegmentChannel channel = previousSegment.owner;
      GameDataKt.checkNotNullNoMsg(channel);
      // The new segment records the previous segment and the same owner channel, and is passed 0
      // as its last argument.
      return new ChannelSegment(segmentId, previousSegment, channel, 0);
   }
}
