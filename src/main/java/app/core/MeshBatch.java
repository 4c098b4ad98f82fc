/*
 * Owns a queue of disposable drawables and releases them all together.
 */
package app.core;

public final class MeshBatch implements Disposable2 {
   public static final Logger2 log = LoggerFactory.getLogger(MeshBatch.class);
   public ArrayBase drawables;

   // Builds the point vertex layout; the instance is not kept.
   static {
      new VertexLayout(new VertexAttribute(1, 3, "a_position"), new VertexAttribute(16, 2, "a_texCoord0"),
            new VertexAttribute(2, 4, "a_color"), new VertexAttribute(512, 4, "a_sizeAndRotation"));
   }

   @Override
   public void dispose() {
      // Every element must be a Disposable2. The queue is cleared only after each element has been
      // disposed, so nothing already released stays in it.
      ArrayBase queue = drawables;
      ArrayBaseIterator iterator = queue.iterator();
      while (iterator.hasNext()) {
         ((Disposable2) iterator.next()).dispose();
      }
      queue.clear();
   }
}
