/*
 * Abstract base for records read through an NdsRom reader and a ByteBuffer. The constructor stores
 * the type code, reader and buffer, then calls the subclass's initialize, which fills the public
 * fields during construction. The link index fields start at -1. copy returns a shallow duplicate
 * that shares the reader, buffer, meta and parent references. describeLocation builds a lookup key
 * from the reader's region and this record's region byte.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class GridCell implements Cloneable {

   public SpriteHeader meta;
   public final NdsRom reader;
   public final ByteBuffer buffer;
   public DialogBuilder parent;
   public short typeCode;
   public byte kind;
   public int baseOffset;
   public short widthUnits;
   public short heightUnits;
   public short offsetY;
   public short spanUnits;
   public short groupId;
   public short stride;
   public byte region;
   public byte priority;
   public short flags;
   public short offsetX;
   public int offset;
   public int length;
   public byte channel;
   /** The map's zone code from its header (0 an outdoor route); the records that carry one set it. */
   public byte zoneFlag;
   /**
    * Every index field starts at -1, and a subclass that never assigns an index keeps that value.
    */
   public short tileIndex = -1;
   public short parentIndex = -1;
   public short leftIndex = -1;
   public short rightIndex = -1;
   public short topIndex = -1;
   public short bottomIndex = -1;


   public GridCell(short typeCode, NdsRom reader, ByteBuffer buffer) {
        this.typeCode = typeCode;
        this.reader = reader;
        this.buffer = buffer;
     // The result of position() is discarded, so this call leaves the buffer where it was.
     buffer.position();
        // initialize dispatches to the subclass before the subclass constructor body and its field
        // initializers run, so it must not rely on subclass field values.
        this.initialize();
   }

   /**
    * True when any bit of mask is also set in flags: mask 0x0004 with flags 0x0006 gives true, and
    * mask 0x0001 with flags 0x0006 gives false.
    */
   public final boolean hasFlag(short mask) {
      return (mask & this.flags) != 0;
   }

   public final GridCell copy() {
        GridCell clone = null;

        try {
            // Object.clone copies every field by value, so object fields in the clone point to the
            // same objects as the original.
            clone = (GridCell)super.clone();

        } catch (CloneNotSupportedException e){
           // not reached, the class implements Cloneable
        }
        return clone;
    }

   public abstract void initialize();

   public abstract boolean isValid();

   public final String describeLocation() {

      int regionCode = this.reader.getRegion();
      // Masking with 0xff keeps region bytes above 127 positive: a region code of 2 and a region
      // byte of 0x85 give 2*1000 + 140000 + 133 = 142133.
      int key = regionCode * 1000 + 140000 + (this.region & 0xff);

      return Strings2.format(key, "???");
   }



   public abstract boolean isReady();

   public abstract boolean isActive();

   public abstract RouteMode createRecord();

   public abstract void release();

   public abstract String toDisplayName();
}
