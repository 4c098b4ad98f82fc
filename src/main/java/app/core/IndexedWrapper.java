package app.core;

/**
 * A NodeList2 over the container, tagged with an index that is fixed at construction.
 */
public final class IndexedWrapper extends NodeList2 {
   public final int index;

   public IndexedWrapper(int index, ContainerNode container) {
      super(container);
      this.index = index;
   }
}
