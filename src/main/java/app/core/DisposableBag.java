/*
 * Disposes the texture of each Frame2 yielded by a key-set view over the children map; the other
 * fields play no part in disposal.
 */
package app.core;

public final class DisposableBag implements Disposable2 {
   public static final Logger2 LOGGER = LoggerFactory.getLogger(DisposableBag.class);
   public TextureAtlas sceneGraph;
   public ArrayBase animator;
   public IntKeyMap children;
   public IntervalTimer audio;

   @Override
   public void dispose() {
      for (Frame2 region : (Iterable<Frame2>)new KeySetView(this.children)) {
         region.texture.dispose();
      }
   }
}
