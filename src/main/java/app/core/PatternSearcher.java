/*
 * Finds a byte offset in a buffer by scanning for a hex pattern whose "XX" pairs match any byte.
 * evaluate skips searchLimit earlier matches, then moves from the start of the chosen match,
 * either backward by offset or forward past the pattern by offset. The first result is stored in
 * cachedOffset and returned on every later call without reading the buffer again. A pattern that
 * is not found enough times throws instead of caching.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PatternSearcher extends Evaluable {
   public static final Logger2 LOG = LoggerFactory.getLogger(PatternSearcher.class);
   public final boolean[] wildcardMask;
   public final byte[] patternBytes;
   public final boolean searchBackward;
   public final int offset;
   public int cachedOffset = -1;
   public final int searchLimit;

   /**
    * Every two characters become one pattern byte, and a trailing odd character is dropped;
    * "AAXXBB" gives bytes {0xAA, 0, 0xBB} with only the middle mask entry set.
    */
   public PatternSearcher(int offset, int searchLimit, String hexPattern, boolean searchBackward) {
      int len = hexPattern.length() / 2;
      this.wildcardMask = new boolean[len];
      this.patternBytes = new byte[len];

      for(int i = 0; i < len; ++i) {
         String byteStr = hexPattern.substring(i * 2, (i + 1) * 2);
         if (byteStr.equals("XX")) {
            this.wildcardMask[i] = true;
         } else {
            this.patternBytes[i] = (byte)Integer.parseInt(byteStr, 16);
         }
      }

      this.searchBackward = searchBackward;
      this.offset = offset;
      this.searchLimit = searchLimit;
   }

   @Override
   public final int evaluate(BufferSource resolver) {
      if (this.cachedOffset != -1) {
         return this.cachedOffset;
      } else {
         ByteBuffer buffer = resolver.getBuffer();
         byte[] bytes;
         // Array-backed buffers are searched over their whole backing array; any other buffer is
         // first copied into a new array.
         if (buffer.hasArray()) {
            bytes = buffer.array();
         } else {
            bytes = new byte[buffer.limit()];
            buffer.get(bytes);
            LOG.error("Slow search");
         }

         int occurrence = 0;
         int byteIndex = -1;

         // finds the (searchLimit + 1)-th occurrence of the pattern
         while(occurrence <= this.searchLimit) {
            int patternIndex = 0;
            for(++byteIndex; ; ++byteIndex) {
               if (byteIndex >= bytes.length) {
                  byteIndex = -1;
                  break;
               }

               // On a mismatch part-way through a match, the search restarts at the byte after
               // the start of the partial match, tested as the first pattern byte.
               if (patternIndex > 0 && !this.wildcardMask[patternIndex] && this.patternBytes[patternIndex] != bytes[byteIndex]) {
                  byteIndex = byteIndex - patternIndex + 1;
                  patternIndex = 0;
               }

               if (this.wildcardMask[patternIndex] || this.patternBytes[patternIndex] == bytes[byteIndex]) {
                  ++patternIndex;
               }

               // byteIndex is rewound to the match start, and the next pass pre-increments it, so
               // a later occurrence may overlap this one.
               if (patternIndex == this.patternBytes.length) {
                  byteIndex = byteIndex - this.patternBytes.length + 1;
                  break;
               }
            }

            if (byteIndex < 0) {
               throw new RuntimeException("Invalid Offset");
            }

            ++occurrence;
         }

         // With a match at 100, a 4-byte pattern and offset 2, forward gives 100 + 4 + 2 = 106 and
         // backward gives 98.
         if (this.searchBackward) {
            byteIndex -= this.offset;
         } else {
            byteIndex += this.patternBytes.length + this.offset;
         }

         this.cachedOffset = byteIndex;
         return byteIndex;
      }
   }
}
