/*
 * Parses a BTX0 texture container into Tex0Loader blocks, or wraps a buffer holding a single bare
 * block when singleBlock is set. In container mode, the header's offset table is walked and each
 * block's magic is checked. Matching blocks are handed to Tex0Loader from their start, and
 * primaryBlock is then taken from blocks.peek().
 */
package app.core;


import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BtxFileReader {
   public static final Logger2 LOG = LoggerFactory.getLogger(BtxFileReader.class);
   public final ArrayBase blocks;
   public final Tex0Loader primaryBlock;
   public ResourceFileHeader fileHeader;

   public BtxFileReader(ByteBuffer buffer, boolean loadFlag, boolean singleBlock) {
      // Single-block mode leaves fileHeader null, which tells isValid to report the block's loaded
      // flag instead.
      if (singleBlock) {
         (this.blocks = new ArrayBase(1)).add(this.primaryBlock = new Tex0Loader(loadFlag, buffer));
      } else {
         // "BTX0" container magic
         this.fileHeader = new ResourceFileHeader(buffer, 811095106);
         if (!this.fileHeader.valid) {
            LOG.error("Not a valid BTX0 file");
            this.blocks = null;
            this.primaryBlock = null;
         } else {
            this.blocks = new ArrayBase(this.fileHeader.count);

            for(int index = 0; index < this.fileHeader.count; ++index) {
               ((Buffer)buffer).position(((int[])this.fileHeader.offsets)[index]);
               // each block has to start with the "TEX0" magic
               if (buffer.getInt() != 811091284) {
                  // The block is skipped, so blocks can end up with fewer entries than
                  // fileHeader.count.
                  LOG.error("unknown block header");
               } else {
                  ((Buffer)buffer).position(buffer.position() - 4);
                  this.blocks.add(new Tex0Loader(loadFlag, buffer));
               }
            }

            this.primaryBlock = (Tex0Loader)this.blocks.peek();
         }
      }
   }

   public final boolean isValid() {
      // An invalid container still has a non-null header, so this returns false without touching
      // the null blocks list.
      return this.fileHeader != null ? this.fileHeader.valid : ((Tex0Loader)this.blocks.get(0)).loaded;
   }
}
