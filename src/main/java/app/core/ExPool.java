/*
 * An object pool whose size field picks which type newObject produces, with a helper that takes a
 * Node4 from the pool and fills in its links, value and count.
 */
package app.core;

public final class ExPool extends RenderablePool
{
   public ExPool(int size)
   {
      super();

      this.size = size;
   }

   @Override
   public Object newObject()
   {
      // Size 0 yields PooledItem, size 1 yields Node4, and every other size falls through to
      // Screen.
      switch(size)
      {
         case 0: return new PooledItem();

         case 1: return new Node4();
      }

      return new Screen();
   }

   /**
    * The cast needs this pool to have been built with size 1. Otherwise obtain hands back a
    * PooledItem or a Screen, and the cast throws ClassCastException.
    */
   public Node4 create(Node4 nextNode, Node4 prevNode, ArrayBase value, int count)
   {
      Node4 node = (Node4) super.obtain();

      node.next = nextNode;
      node.prev = prevNode;
      node.value = value;
      node.count = count;

      return node;
   }

   public final int size;
}
