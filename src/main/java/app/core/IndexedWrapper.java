package app.core;

/**
 * A ContainerElement over the container, tagged with an index that is fixed at construction.
 */
public final class IndexedWrapper extends ContainerElement {
   public final int index;

   public IndexedWrapper(int index, ContainerNode container) {
      super(container);
      this.index = index;
   }
}
