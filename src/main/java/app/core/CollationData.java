/*
 * Holds collation tables and computes how the lead bytes of primary weights move when script
 * groups are reordered. setReorderCodes2 assigns each group a new lead byte in a table indexed by
 * group. Listed codes are placed from the bottom, codes after UNKNOWN from the top, and unlisted
 * groups fill the remaining space. It then writes one packed range per run of equal offset into
 * mapBuilder's int array, using mapBuilder.tag as the entry count. If the groups overflow the
 * available space, it retries once without the initial skip, and throws ReorderException if even
 * that cannot fit.
 */
package app.core;

public final class CollationData {
   public int[] lastByteMap; public String expansions; public CharClass unsafeSet;
   public PropertyValueSet dataSource; public CollationData base;
   public TrieLookup trie;
   public long version;

   public char[] contractionTable;

   public char[] primaryLeads;
   public char[] secondaries; public int[] primaries;

   public long[] collationElements;
   public long[] ces;

   public int reorderBase; public char[] reorderTable;
   public boolean[] skippable;
   
   /**
    * Chooses by the low four bits: 10 maps through lastByteMap[p >>> 13], 11 uses lastByteMap[0],
    * 13 gives -1, and all other values return p unchanged. For example, 0x200A has tag 10 and
    * index 0x200A >>> 13 = 1.
    */
   public final int mapLowByte(int p) {
       switch(p & 0xf) {
       case 10:
           p = lastByteMap[p >>> 13];
           break;
       case 13:
           p = -1;
           break;
       case 11:
           p = lastByteMap[0];
           break;  
       }
       return p;
   }
   
   /**
    * Records the high byte of p as group b's new lead and returns the start of the next group,
    * shifted by group b's width. For example, with a current value of 0x0510, p = 0x0720 and next
    * value 0x0730, p becomes 0x0820, the table gets 0x08 and the result is 0x0A30.
    */
   public final int setLeadByte(int b, int p, short[] table) {
       int current = this.primaryLeads[b];
       if ((current&255) < (p&255)) {
           p += 256;
       }
       table[b] = (short)(p >> 8);
       char nextB = this.primaryLeads[b + 1];
       return nextB & 255 | (nextB & 0xff00) - (current & 0xff00) + (p & 0xff00);
   }
   
   public final int mapIfSpecial(int p) {
       return Ce32Utils.isSpecial(p) ? mapLowByte(p) : p;
   }
   
   
  /**
   * Returns 0 for anything that is not a group: negative codes, codes from reorderBase up to 4095,
   * and codes above 4103. Codes 4096..4103 read the eight slots that follow reorderBase.
   */
  public final int scriptIndex(int script) {
       if(script < 0) {
           return 0;
       }
      return script < this.reorderBase ? this.reorderTable[script] :
         (script < 4096 ? 0 : script - 4096 < 8 ? this.reorderTable[this.reorderBase + script - 4096] : 0);
   }
   
   public final void setReorderCodes2(int[] codes, boolean retry, DialogBuilder mapBuilder) {
      // Reset first because tag is the count of ranges written; an empty code list or a list
      // holding only 103 leaves zero ranges.
      mapBuilder.tag = 0;
      int inLen = codes.length;
      if(inLen != 0 && (inLen != 1 || codes[0] != 103)) {
          
         // Indexed by group; 0 means not yet assigned and 255 marks a group whose lead stays put.
         short[] table = new short[this.primaryLeads.length - 1];
          
         // The groups in reorder slots 14 and 15 get 255, so the fill loop leaves them alone and
         // the range loop skips them without changing the offset.
         char current = reorderTable[reorderBase + 14];
          
         if (current != 0) {
            table[current] = 255;
         }

         current = this.reorderTable[this.reorderBase + 15];
         if (current != 0) {
            table[current] = 255;
         }

         // p grows upward from the lowest group while maxP shrinks downward from the top, and the
         // two must not cross.
         int p = this.primaryLeads[1];
         int maxP = this.primaryLeads[this.primaryLeads.length - 1];

         // Bits for the special reorder codes 4096..4103 that appear in codes.
         int reorderCodesMask1 = 0;
         for(int k = 0; k < inLen; ++k) {
            int code = codes[k] - 4096;
            if(code >= 0 && code < 8) {
               reorderCodesMask1 |= 1 << code;
            }
         }

         // Special groups that are not listed explicitly get their lead bytes first.
         for(int k = 0; k < 8; ++k) {
            char lead = this.reorderTable[this.reorderBase + k];
            if(lead != 0 && (reorderCodesMask1 & 1 << k) == 0) {
               p = setLeadByte(lead, p, table);
            }
         }

         int skipped;
         // On the first attempt, when no special codes are given and the list starts with 25, p
         // jumps to that group's own lead so it keeps its place; skipped records the jump so the
         // overflow check can tell whether dropping it would help.
         if (reorderCodesMask1 == 0 && codes[0] == 25 && !retry) {
            char specialIndex = this.reorderTable[25];
            char firstByte = this.primaryLeads[specialIndex];
            skipped = firstByte - p;
            p = firstByte;
         } else {
            skipped = 0;
         }

         boolean hasUnknown = false;
         for(int i2 = 0; i2 < inLen; ++i2) {
            int code = codes[i2];
            if(code == 103) {
               // Codes after UNKNOWN are placed from the top down, last code first.
               while(i2 + 1 < inLen) {
                  --inLen;
                  int lastCode = codes[inLen];
                  if(lastCode == 103) {
                     throw new IllegalArgumentException("setReorderCodes(): duplicate UScript.UNKNOWN");
                  }

                  if(lastCode == -1) {
                     throw new IllegalArgumentException("setReorderCodes(): UScript.DEFAULT together with other scripts");
                  }

                  int index = scriptIndex(lastCode);
                  // Codes that are not groups are ignored here rather than rejected.
                  if (index == 0) {
                     continue;
                  }
                  // A nonzero entry means this group was already placed by an earlier or
                  // equivalent code.
                  if(table[index] != 0) {
                     throw new IllegalArgumentException(ConversionUtils.concatStrings("setReorderCodes(): duplicate or equivalent script ",
                           lastCode < 4096 ? Integer.toString(lastCode) : ConversionUtils.concatStrings("0x", Integer.toHexString(lastCode))));
                  }

                  // Moves maxP down by the group's width, borrowing 256 first when the next
                  // group's low byte exceeds maxP's.
                  char secondByte = this.primaryLeads[index + 1];
                  if((secondByte & 255) > (maxP & 255)) {
                     maxP -= 256;
                  }

                  char firstByte = this.primaryLeads[index];
                  maxP = (maxP & 0xff00) - ((secondByte & 0xff00) - (firstByte & 0xff00)) | firstByte & 0xff;
                  table[index] = (short)(maxP >> 8);
               }

               // The inner loop has already consumed every code after UNKNOWN, so the forward pass
               // ends here; hasUnknown also stops the fill loop from pushing groups forward to
               // their original leads.
               hasUnknown = true;
               break;
            }

            if(code == -1) {
               throw new IllegalArgumentException("setReorderCodes(): UScript.DEFAULT together with other scripts");
            }

            int index = this.scriptIndex(code);
            if(index != 0) {
               if(table[index] != 0) {
                  throw new IllegalArgumentException(ConversionUtils.concatStrings("setReorderCodes(): duplicate or equivalent script ",
                        code < 4096 ? Integer.toString(code) : ConversionUtils.concatStrings("0x", Integer.toHexString(code))));
               }

               p = this.setLeadByte(index, p, table);
            }
         }

         // Places every group still unassigned, in table order, after the listed ones.
         for(int q = 1; q < this.primaryLeads.length - 1; ++q) {
            if(table[q] == 0) {
               char firstUndefined = this.primaryLeads[q];
               if(!hasUnknown && firstUndefined > p) {
                  p = firstUndefined;
               }

               p = setLeadByte(q, p, table);
            }
         }

         if(p > maxP) {
            // A retry is attempted only when giving up the skipped gap would make the groups fit;
            // otherwise the reordering is rejected.
            if(p - (skipped & 0xff00) > maxP) {
               throw new ReorderException("setReorderCodes(): reordering too many partial-primary-lead-byte scripts");
            }
            this.setReorderCodes2(codes, true, mapBuilder);
            return;
         }

         // Emit one range for each run of lead bytes that move by the same offset.
         int k = 1;
         int previousDelta = 0;
         while(true) {
            int delta = previousDelta;
            while(k < this.primaryLeads.length - 1) {
               short newLead = table[k];
               if(newLead != 255) {
                  delta = newLead - (this.primaryLeads[k] >> 8);
                  if(delta != previousDelta) {
                     break;
                  }
               }
               ++k;
            }

            if(previousDelta != 0 || k < this.primaryLeads.length - 1) {
               // Each entry packs the offset of the run that just ended in the low 16 bits and the
               // lead where the next run starts in the high 16 bits; an offset of -2 is stored as
               // 0xFFFE.
               int range = previousDelta & 0xffff | this.primaryLeads[k] << 16;
               int count = mapBuilder.tag;
               int[] oldData = (int[]) mapBuilder.data;
               if(count >= oldData.length) {
                  // The capacity grows fourfold while the array has at most 65535 entries, then
                  // doubles.
                  int[] newData = new int[oldData.length <= 65535 ? oldData.length * 4 : oldData.length * 2];
                  System.arraycopy(oldData, 0, newData, 0, count);
                  mapBuilder.data = newData;
               }

               ((int[]) mapBuilder.data)[mapBuilder.tag++] = range;
            }

            // The last index is a sentinel, so reaching it means every group has been covered.
            if(k == this.primaryLeads.length - 1) {
               return;
            }
            ++k;
            previousDelta = delta;
         }
      }
   }
   
   /**
    * Combines two chars into one int with the first in the high half; for example, chars 0x0001
    * and 0x0002 give 0x00010002.
    */
   public final int readExpansion(int index) {
      return this.expansions.charAt(index) << 16 | this.expansions.charAt(index + 1);
   }
   
   public final boolean isSkippableChar(int c, boolean variableTop) {
       if(unsafeSet.contains(c)) {
           return true;
       } else if(variableTop) {
      // Below code point 1632, only ASCII digits 48..57 count; above it, the trie value must carry
      // tag 10.
      return c < 1632 ? c <= 57 && 48 <= c : Ce32Utils.hasTag(this.trie.getValueForCodePoint(c), 10);
       } else {
           return false;
       }
   }
}
