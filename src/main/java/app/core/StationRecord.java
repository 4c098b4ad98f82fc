/*
 * Grid cell read from a fixed-layout ROM record. initialize reads the fields in order, then calls
 * release, which resolves meta (a SpriteHeader) and parent (a DialogBuilder) from the ROM's
 * tables. The flag checks use the inherited hasFlag. Bit 4096 decides both isValid and whether
 * createRecord gives UNDERGROUND or ROUTE. isActive instead checks the resolved meta's flags.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StationRecord extends GridCell {
   public StationRecord(short id, NdsRom rom, ByteBuffer buffer) {
      super(id, rom, buffer);
   }

   @Override
   public final boolean isReady() {
      return this.hasFlag((short)8192);
   }

   @Override
   public final boolean isActive() {
      return meta.flags == 0;
   }

   @Override
   public final RouteMode createRecord() {
      if(hasFlag((short)4096)) {
         return RouteMode.UNDERGROUND;
      }

      return RouteMode.ROUTE;
   }

   @Override
   public final boolean isValid() {
      return hasFlag((short)4096);
   }

   @Override
   public final Object clone() {
      return (StationRecord)this.copy();
   }

   @Override
   public final String toDisplayName() {
      if(heightUnits == 175) {
         // Only when heightUnits is 175, a string whose id depends on region is appended; region 2
         // gives id 142069.
         return describeLocation() + " (" + Strings2.get(reader.getRegion() * 1000 + 140069) + ")";
      }

      return describeLocation();
   }

   @Override
   public final void release() {
      short layout = groupId;
      // groupId values 2 through 206 are shifted by the current month (groupId 10 in month 3 gives
      // index 13). Other values index the table directly.
      short index = layout >= 2 && layout <= 206 ? (short)(TimeOfDayTracker.INSTANCE.getMonth() + layout) : layout;
      NdsRom rom = this.reader;
      SpriteHeader header = meta = ((SpriteHeader[])rom.arm9Info.value)[index];
      AssetContext context = (AssetContext)rom;
      byte extra = header.extra;
      // meta must be set first, because its extra byte selects the parent entry.
      parent = ((DialogBuilder[])context.table.value)[extra];
   }

   @Override
   public final void initialize() {
      // Consumes exactly 48 bytes from the current position. The unassigned get calls skip bytes
      // the record holds but this class does not keep.
      ByteBuffer buffer = this.buffer;
      priority = buffer.get();
      buffer.get();
      groupId = buffer.getShort();
      heightUnits = buffer.getShort();
      widthUnits = buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      tileIndex = buffer.getShort();
      parentIndex = buffer.getShort();
      leftIndex = buffer.getShort();
      rightIndex = buffer.getShort();
      buffer.getShort();
      offsetY = buffer.getShort();
      offsetX = buffer.getShort();
      region = buffer.get();
      buffer.get();
      channel = buffer.get();
      kind = buffer.get();
      flags = buffer.getShort();
      stride = buffer.getShort();
      buffer.get();
      buffer.get();
      offset = buffer.getInt();
      baseOffset = buffer.getInt();
      length = buffer.getInt();
      // release runs last because it depends on groupId read above.
      release();
   }
}
