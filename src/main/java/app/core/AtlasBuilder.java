/*
 * Builds a texture atlas from two page layouts that read one shared buffer source. The second
 * layout is constructed with the first as a reference. Their regions are joined into one array,
 * with the first layout's regions first. Both layouts then pack into one packer, the first given
 * the second. Each packed page's bitmap becomes a nearest-filtered texture, and the layouts then
 * release the packer.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;

public final class AtlasBuilder {

   public static final Logger2 log = LoggerFactory.getLogger(AtlasBuilder.class);
   /**
    * Number of regions that came from the first layout; regions below this index belong to it, the
    * rest to the second.
    */
   public final int firstPageCount;
   public GlyphPacker atlas;
   public final BlockType[] regions;


   public AtlasBuilder(int firstCount, int secondCount, BufferSource source) {
      PageLayout first = new PageLayout(firstCount, source, null);
      PageLayout second = new PageLayout(secondCount, source, first);
      this.firstPageCount = first.regionCount();
      // One slot per region of both layouts, so the second layout's regions start at
      // firstPageCount.
      this.regions = new BlockType[first.regionCount() + second.regionCount()];
      // Pages are capped at 1024 pixels per side, or at GraphicsLimits.maxTextureSize if that is
      // smaller.
      this.atlas = new GlyphPacker(Math.min(1024, GraphicsLimits.maxTextureSize), Math.min(1024, GraphicsLimits.maxTextureSize), PixelFormat.RGBA8888, 2, true, new RectPacker());

      for(int i = 0; i < first.regionCount(); ++i) {
         this.regions[i] = ((BlockType[])first.pageData.array)[i];
      }

      for(int i = 0; i < second.regionCount(); ++i) {
         // Shifted by the first layout's count, so with 3 and 2 regions the second layout fills
         // slots 3 and 4.
         this.regions[first.regionCount() + i] = ((BlockType[])second.pageData.array)[i];
      }

      ByteBuffer buffer = source.getBuffer();
      BlockType[] allRegions = this.regions;
      int maxPage = -1;

      for(BlockType region : allRegions) {
         maxPage = Math.max(maxPage, region.pageIndex);
      }

      // The first layout fills before the second and receives it as an argument; the second gets
      // null, mirroring how the layouts were constructed.
      first.fill(buffer, this.atlas, second);
      second.fill(buffer, this.atlas, null);
      PixmapPacker packer = this.atlas;
      TextureFilter filter = TextureFilter.Nearest;
      ArrayBaseIterator pages = packer.pages.iterator();

      // Textures are made only after both layouts have filled the packer, so every page exists by
      // the time this loop runs.
      while(pages.hasNext()) {
         Processor page = (Processor)pages.next();
         Bitmap2 bitmap = page.bitmap;
         Texture texture = new Texture(new PixmapTextureData(bitmap, bitmap.getFormat(), false, true, false));
         page.texture = texture;
         texture.setFilter(filter, filter);
      }

      int pageCount = this.atlas.pages.size;
      log.getClass();
      // Both layouts release the packer only after every page has its texture.
      first.release(this.atlas);
      second.release(this.atlas);
      this.atlas.queue = null;
   }
}
