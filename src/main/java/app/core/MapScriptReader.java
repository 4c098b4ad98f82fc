/*
 * Parses a binary map-script section from a ByteBuffer into label, object and tile tables, a
 * copied script buffer, a start point, a bounding box and an optional event table. readExtra
 * depends on dataOffset, which read takes from the buffer's first int and readExtra adds to every
 * section offset. readExtra walks the header, fills the record tables, attaches name lists to
 * objects, and then replays the script opcodes: each tile reached gets the current label and
 * pending flag, and labels gain part and child indices.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MapScriptReader extends BaseLoader {
   /**
    * Gathers every tile named by opcode 5 in script order. It is final and is only appended to
    * here, so a second parse adds to the same list.
    */
   public final ArrayBase pendingCommands = new ArrayBase();
   public ArrayBase tileTable;
   public ArrayBase objectTable;
   public ArrayBase labelTable;
   public EditorHolder eventTable;
   public ByteBuffer scriptBuffer;
   public float startX;
   public float startY;
   public BoundingBox collisionGrid;

   @Override
   public final void read(ByteBuffer data, int... args) {
      this.dataOffset = data.getInt();
   }

   @Override
   public final void readExtra(ByteBuffer data) {
      // The five section offsets are stored relative to dataOffset and become absolute positions
      // in the buffer here.
      int dataStart = this.dataOffset + data.getInt();
      int scriptStart = this.dataOffset + data.getInt();
      int tableStart = this.dataOffset + data.getInt();
      int tileStart = this.dataOffset + data.getInt();
      int eventStart = this.dataOffset + data.getInt();
      data.get();
      data.get();
      data.get();
      data.get();
      data.get();
      data.get();
      data.get();
      data.get();
      // The start point is stored as two ints converted by CompatHelpers.fixed4096ToFloat, and the
      // four shorts after it are skipped.
      float x = CompatHelpers.fixed4096ToFloat(data.getInt());
      float y = CompatHelpers.fixed4096ToFloat(data.getInt());
      data.getShort();
      data.getShort();
      data.getShort();
      data.getShort();
      this.startX = x;
      this.startY = y;
      this.collisionGrid = new BoundingBox();
      Vector32 minCorner = new Vector32(
         CompatHelpers.shortToFloat(data.getShort()), CompatHelpers.shortToFloat(data.getShort()), CompatHelpers.shortToFloat(data.getShort())
      );
      Vector32 maxCorner = new Vector32(
         CompatHelpers.shortToFloat(data.getShort()), CompatHelpers.shortToFloat(data.getShort()), CompatHelpers.shortToFloat(data.getShort())
      );
      // The second vector is stored as an extent, so adding the minimum turns it into the far
      // corner: min (1, 2, 3) with extent (4, 4, 4) gives max (5, 6, 7).
      maxCorner.add(minCorner);
      this.collisionGrid.updateBounds(minCorner, maxCorner);
      data.getInt();
      data.getInt();
      // Label records start right after two skipped ints, and this position is passed to
      // RecordTable the same way tableStart and tileStart are passed for the later tables.
      int labelStart = data.position();
      ObjectFactory4 labelFactory = new ObjectFactory4(15);
      this.labelTable = new RecordTable(data, labelFactory, labelStart).records;
      ((Buffer) data).position(tableStart);
      // Both name-list offsets are unsigned 16-bit values relative to tableStart. The mask keeps a
      // stored 0xFFFE as 65534 instead of -2.
      int primaryNamesStart = tableStart + (65535 & data.getShort());
      int secondaryNamesStart = tableStart + (65535 & data.getShort());
      ObjectFactory4 objectFactory = new ObjectFactory4(16);
      this.objectTable = new RecordTable(data, objectFactory, tableStart).records;
      ((Buffer) data).position(primaryNamesStart);
      ObjectFactory4 primaryNameFactory = new ObjectFactory4(17);
      ArrayBaseIterator primaryNames = new RecordTable(data, primaryNameFactory, tableStart).records.iterator();

      // Each primary entry lists object indices, and every listed object takes the entry's name as
      // imageKey. The secondary list below does the same for paletteKey.
      while (primaryNames.hasNext()) {
         ByteIndexList item = (ByteIndexList)primaryNames.next();
         ArrayBase objects = this.objectTable;
         int[] indices = item.values;
         int count = indices.length;

         for (int i = 0; i < count; i++) {
            ObjectEntry entry = (ObjectEntry)objects.get(indices[i]);
            String label = item.name;
            if (entry.imageKey != null) {
               ObjectEntry.Companion.getClass();
            }

            // The write is unconditional, so an object named by several entries keeps the name
            // read last.
            entry.imageKey = label;
         }
      }

      ((Buffer) data).position(secondaryNamesStart);
      ObjectFactory4 secondaryNameFactory = new ObjectFactory4(18);
      ArrayBaseIterator secondaryNames = new RecordTable(data, secondaryNameFactory, tableStart).records.iterator();

      while (secondaryNames.hasNext()) {
         ByteIndexList item = (ByteIndexList)secondaryNames.next();
         ArrayBase objects = this.objectTable;
         int[] indices = item.values;
         int count = indices.length;

         for (int i = 0; i < count; i++) {
            ObjectEntry entry = (ObjectEntry)objects.get(indices[i]);
            String label = item.name;
            if (entry.paletteKey != null) {
               ObjectEntry.Companion.getClass();
            }

            entry.paletteKey = label;
         }
      }

      ((Buffer) data).position(tileStart);
      ObjectFactory4 tileFactory = new ObjectFactory4(19);
      this.tileTable = new RecordTable(data, tileFactory, tileStart).records;
      ((Buffer) data).position(scriptStart);
      // The script is the bytes between scriptStart and tableStart, so the script section must
      // come before the table section. In the reverse order the array size is negative and the
      // allocation throws.
      byte[] script = new byte[tableStart - scriptStart];
      data.get(script);
      this.scriptBuffer = ByteBuffer.wrap(script).order(ByteOrder.LITTLE_ENDIAN);
      ((Buffer) data).position(scriptStart);
      // -1 means no flag and no label yet.
      byte pendingFlag = -1;
      byte currentLabel = -1;
      int cursor = scriptStart;

      // Walks the script opcodes; each opcode consumes its operand bytes and advances the cursor.
      parse:
      while (cursor < tableStart) {
         // The walk ends once cursor reaches tableStart, and cases that read operands add their
         // operand count plus one for the opcode byte. Opcodes are signed bytes, so values above
         // 127 are negative and fall to the default case.
         byte opcode = data.get();
         switch (opcode) {
            case 0:
               continue;
            case 1:
               break parse;
            case 2:
               // The first operand becomes the current label for the tiles that follow, and the
               // second is skipped.
               currentLabel = data.get();
               data.get();
               ((BoneKeyframeLoader) this.labelTable.get(currentLabel)).getClass();
               cursor += 3;
               continue;
            case 3:
            case 7:
            case 8:
            case 12:
            case 71:
               data.get();
               cursor += 2;
               continue;
            case 4:
            case 36:
            case 68:
               // The flag set here is used only by the next opcode 5, which then resets it to -1.
               pendingFlag = data.get();
               cursor += 2;
               continue;
            case 5: {
               // Tile and label indices are signed bytes, so stored values above 127 arrive as
               // negative indices.
               byte tileIndex = data.get();
               ChunkReader tile = (ChunkReader) this.tileTable.get(tileIndex);
               this.pendingCommands.add(tile);
               tile.flag = pendingFlag;
               tile.labelIndex = currentLabel;
               ((BoneKeyframeLoader) this.labelTable.get(currentLabel)).partList.add((int) tileIndex);
               cursor += 2;
               pendingFlag = -1;
               continue;
            }
            case 6: {
               // Opcode 6 puts source under target by adding source to target's child list. A
               // label that names itself adds nothing.
               byte source = data.get();
               byte target = data.get();
               data.get();
               cursor += 4;
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               if (target != source) {
                  ((BoneKeyframeLoader) this.labelTable.get(target)).childList.add((int) source);
               }
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               continue;
            }
            case 9: {
               data.get();
               // The count gives the number of three-byte records. With a count of 2 the opcode
               // consumes 1 + 2 + 6 = 9 bytes, which matches cursor's 2 + 6 + 1.
               byte count = data.get();
               cursor += 2;
               for (int i = 0; i < count; i++) {
                  data.get();
                  data.get();
                  data.get();
                  cursor += 3;
               }
               cursor++;
               continue;
            }
            case 11:
            case 43:
               cursor++;
               continue;
            case 13:
               data.get();
               cursor += 2;
               continue;
            case 38:
            case 70: {
               byte source = data.get();
               byte target = data.get();
               data.get();
               data.get();
               cursor += 5;
               // Opcodes 38 and 70 link labels the same way as opcode 6 but carry four operand
               // bytes.
               if (source != 0) {
                  ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               }
               if (target != source) {
                  ((BoneKeyframeLoader) this.labelTable.get(target)).childList.add((int) source);
               }
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               continue;
            }
            // 102 has bits 5 and 6 set, so both extra bytes are always read. The cursor advances
            // by 6 in all.
            case 102: {
               byte source = data.get();
               byte target = data.get();
               data.get();
               int next = cursor + 4;
               if ((opcode >> 5 & 1) == 1) {
                  data.get();
                  next++;
               }
               if ((opcode >> 6 & 1) == 1) {
                  data.get();
                  next++;
               }
               if (source != 0) {
                  ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               }
               if (target != source) {
                  ((BoneKeyframeLoader) this.labelTable.get(target)).childList.add((int) source);
               }
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               ((BoneKeyframeLoader) this.labelTable.get(source)).getClass();
               cursor = next;
               continue;
            }
            default:
               // An unknown opcode is printed with its low four bits and the loader name, and
               // parsing stops there, so later opcodes stay unread.
               System.out.println(DuelUtils.joinWithInt("unk(", opcode, ") definition ")
                  .append(opcode & 15)
                  .append(" mod = ")
                  .append(this.name)
                  .toString());
               break parse;
         }
      }

      // The event table, the section's last, exists only when its offset differs from dataStart,
      // the section's end (its first header word is its size). It holds one entry per label.
      if (eventStart != dataStart) {
         ((Buffer) data).position(eventStart);
         int labelCount = this.labelTable.size;
         EditorHolder holder = new EditorHolder();
         holder.value = new ProtocolEntry[labelCount];

         // Entries are read back to back from eventStart, one per label, so the event count always
         // equals the label count.
         for (int i = 0; i < labelCount; i++) {
            ((ProtocolEntry[]) holder.value)[i] = new ProtocolEntry(data);
         }

         this.eventTable = holder;
      }
   }
}
