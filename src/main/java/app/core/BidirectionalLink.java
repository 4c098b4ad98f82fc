/*
 * Bundles two GraphEdges running in opposite directions between the same widgets. Writing,
 * posting, disabling and reversing then act on them as one link.
 */
package app.core;

public final class BidirectionalLink implements GraphLink {
   public final GraphEdge forward;
   public final GraphEdge reverse;

   public BidirectionalLink(Widget from, Widget to, int fromToTransition) {
      this.forward = new GraphEdge(from, to, fromToTransition, false);
      // The reverse edge carries the transition code with its parity toggled by ConversionUtils,
      // and its last flag set true. The forward edge keeps the code unchanged with the flag false.
      this.reverse = new GraphEdge(to, from, ConversionUtils.toggleCodeParity(fromToTransition), true);
   }

   public BidirectionalLink(GraphEdge forward, GraphEdge reverse) {
      this.forward = forward;
      this.reverse = reverse;
   }

   @Override
   public final void writeTo(TaskGraph writer) {
      // Both edges go to the writer, reverse first.
      writer.addEdge(this.reverse);
      writer.addEdge(this.forward);
   }

   @Override
   public final void post(Runnable runnable) {
      // Only the forward edge receives the runnable.
      this.forward.post(runnable);
   }

   @Override
   public final void disable() {
      // Clears the weak flag on the forward edge only; the reverse edge is left as it was.
      this.forward.weak = false;
   }

   @Override
   public final GraphLink reversed() {
      // Returns a new link holding the same two edge objects with their roles swapped.
      return new BidirectionalLink(this.reverse, this.forward);
   }
}
