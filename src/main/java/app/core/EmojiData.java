/*
 * Loads emoji property data from the uemoji.icu resource once, at class load, into a shared
 * instance holding a property trie and up to six strings from sections after it; malformed data
 * throws GameException.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class EmojiData {
   public static final EmojiData instance;
   public static final byte[] indexMap;
   public ByteCharSequence trie;
   public String[] strings;

   static {
      DataFormatCheck check = new DataFormatCheck();
      EmojiData data = new EmojiData();
      data.trie = null;
      data.strings = new String[6];
      ByteBuffer buffer = BinaryData.openResource(null, null, "uemoji.icu", true);

      try {
         if (false) {
            throw (IOException)null;
         }

         BinaryData.verifyMagic(buffer, 1164799850, check);
         int start = buffer.position();
         // The first int is the index block's byte length, so dividing by 4 gives the entry count;
         // fewer than ten entries is rejected.
         int indexesLength = buffer.getInt();
         int indexCount = indexesLength / 4;
         if(indexCount <= 9) {
            throw new GameException("Emoji properties data: not enough indexes");
         }

         int[] indexes = new int[indexCount];
         indexes[0] = indexesLength;

         for(int i = 1; i < indexCount; ++i) {
            indexes[i] = buffer.getInt();
         }

         int offset = indexes[0];
         int trieEnd = indexes[1];
         data.trie = (ByteCharSequence)PropertyTable.readTable(1, 3, buffer);
         // Skips are measured from start, so reading lands on indexes[1] and then indexes[4].
         BinaryData.skipFully(buffer, trieEnd - (buffer.position() - start));
         BinaryData.skipFully(buffer, indexes[4] - trieEnd);

         // Indexes 4..10 bound the string sections stored after the trie.
         for(int i = 4; i <= 9; ++i) {
            int sectionStart = indexes[i];
            int sectionEnd = indexes[i + 1];
            if(sectionEnd > sectionStart) {
               // Sections hold two-byte chars, so the byte span is halved; an empty section leaves
               // its slot null.
               data.strings[i - 4] = BinaryData.readStringArray(buffer, (sectionEnd - sectionStart) / 2, 0);
            }
         }
      } catch (IOException e) {
         throw new GameException(e);
      }

      instance = data;
      indexMap = new byte[]{0, 1, 2, 3, 4, -1, -1, 5, 6, -1, -1, -1, -1, -1, 6};
   }
}
