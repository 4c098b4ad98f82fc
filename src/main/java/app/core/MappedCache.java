/*
 * Memory-maps a cache file and records where each record body starts, so records are decoded in
 * place. load() checks the size, maps the file read-only in native byte order, checks a leading
 * int of 3, then walks three sections: one keyed by id and two keyed by group*100+entry. Both
 * lookups return null until ready is set. Otherwise they move the shared buffer's position to the
 * stored offset and let ByteBufferReader decode from there.
 */
package app.core;

import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public final class MappedCache extends BaseCache {
   public static final Logger2 LOG = LoggerFactory.getLogger(MappedCache.class);
   public IntIntMap primaryIndex = new IntIntMap();
   public IntIntMap tertiaryIndex = new IntIntMap();
   public IntIntMap secondaryIndex = new IntIntMap();
   public CacheStats indexStats;
   public CacheStats dataStats;
   public CacheStats lookupStats;

   @Override
   public AnimModel loadSingle(int id, TextureOwner owner) {
      if (!this.ready) {
         return null;
      } else {
         int offset = this.primaryIndex.getOrDefault(id, -1);
         // -1 marks an absent id; no body can start at 0 because the header int comes first.
         if (offset > 0) {
            ((Buffer)this.buffer).position(offset);
            return new ByteBufferReader(this.buffer, 1).read(owner);
         } else {
            return null;
         }
      }
   }

   @Override
   public AnimModel loadTiered(Priority3 request, int category, int variant, TileListener listener) {
      if (!this.ready) {
         return null;
      } else {
         // Only mapped ordinal 1 selects tertiaryIndex; every other request uses secondaryIndex.
         IntIntMap index = switch (ModeOrdinals.ordinalMap[request.code]) {
            case 1 -> this.tertiaryIndex;
            default -> this.secondaryIndex;
         };

         // Same key scheme as load(): category 3, variant 7 gives key 307.
         int key = category * 100 + variant;
         int offset = index.getOrDefault(key, -1);
         if (offset > 0) {
            ((Buffer)this.buffer).position(offset);
            return new ByteBufferReader(this.buffer, 1).read(listener);
         } else {
            return null;
         }
      }
   }

   @Override
   public boolean load() {
      IntIntMap tertiary = this.tertiaryIndex;
      IntIntMap secondary = this.secondaryIndex;
      IntIntMap primary = this.primaryIndex;
      AssetKey key = this.source;
      // 62914560 is 60 × 1024 × 1024, so files over 60 MiB are refused, as is an empty file.
      int size = (int)key.length();
      if (size == 0) {
         LOG.error("File cache = 0");
         return false;
      } else if (size > 62914560) {
         LOG.error("File cache extended limit {} / 62914560", size);
         return false;
      } else {
         try {
            RandomAccessFile file = new RandomAccessFile(key.getFile(), "r");
            this.buffer = file.getChannel()
               .map(FileChannel.MapMode.READ_ONLY, 0L, file.length())
               .order(ByteOrder.nativeOrder());
            file.close();
            // Any first int other than 3 rejects the file before the indexes are cleared.
            if (this.buffer.getInt() != 3) {
               return false;
            } else {
               primary.clear();
               int count = this.buffer.getInt();

               // Each record is an id, a byte length and the body; the stored offset points at the
               // body, and the position then skips length bytes.
               for (int i = 0; i < count; i++) {
                  int index = this.buffer.getInt();
                  int length = this.buffer.getInt();
                  int position = this.buffer.position();
                  primary.put(index, position);
                  ((Buffer)this.buffer).position(position + length);
               }

               secondary.clear();
               count = this.buffer.getInt();

               for (int i = 0; i < count; i++) {
                  // Each group states its entry count, and entry j of group i is stored under
                  // i*100+j, so group 2, entry 5 is stored under 205.
                  int subCount = this.buffer.getInt();

                  for (int j = 0; j < subCount; j++) {
                     int length = this.buffer.getInt();
                     int position = this.buffer.position();
                     secondary.put(i * 100 + j, position);
                     ((Buffer)this.buffer).position(position + length);
                  }
               }

               tertiary.clear();
               count = this.buffer.getInt();

               for (int i = 0; i < count; i++) {
                  int subCount = this.buffer.getInt();

                  for (int j = 0; j < subCount; j++) {
                     int length = this.buffer.getInt();
                     int position = this.buffer.position();
                     tertiary.put(i * 100 + j, position);
                     ((Buffer)this.buffer).position(position + length);
                  }
               }

               // Set only after all three sections parse, so a thrown exception leaves ready as it
               // was.
               this.ready = true;
               return true;
            }
         } catch (Exception e) {
            LOG.error("Error loading", e);
            return false;
         }
      }
   }

   public MappedCache(byte type, int capacity) {
      super(type, capacity);
   }
}
