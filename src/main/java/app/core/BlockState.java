/*
 * Decodes a packed 16-bit word into a block id and a flag byte. Bit 0 of the flags holds opacity,
 * and the bits from bit 2 up give a layer that drives visibility, blocking and death. The owning
 * TileChunk supplies three things: the tile set that setDirection resolves types from, the route
 * mode that isBlocked checks, and the kind that getRules pairs with the type id to pick a
 * ProtocolRegistry behavior.
 */
package app.core;

public final class BlockState extends MapEntity {
   public final TileChunk world;
   public BlockType blockType;
   public short blockId;
   public byte flags;

   public BlockState(short bits, TileChunk world, short x, short y) {
      super(x, y);
      // low 10 bits hold the block id, the upper bits the flags
      this.blockId = (short)(~0xfc00 & bits);
      // Example: bits 0x1C05 gives block id 5 and flags 7.
      this.flags = (byte)(bits >> 10);
      this.world = world;
   }

   @Override
   public final boolean isOpaque() {
      // True only when bit 0 is set, since OR with 1 then leaves flags unchanged.
      return ((byte)(this.flags | 1)) == this.flags;
   }

   @Override
   public final BaseAnimationFrames getEffectManager() {
      return this.world;
   }

   @Override
   public final boolean canBeSeen(byte depth) {
      if(this.getLayer() < 3 && depth < 3){
         BaseHandler handler = this.getRules();
         if(!(handler instanceof SceneLoader2)){
            return true;
         }
      }
      return false;
   }

   @Override
   public final byte getFacing() {
      return (byte)this.blockType.id;
   }

   @Override
   public final BlockType getTooltip() {
      return this.blockType;
   }

   @Override
   public final boolean isWalkable() {
      return false;
   }

   @Override
   public final short getDepth() {
      return this.blockId;
   }

   @Override
   public final boolean isBlocked(byte layer) {
      // Layers 14 and -2 defer to the caller's layer; the result is blocked when that layer is 0
      // or the route is underwater.
      byte needed = this.getLayer() != 14 && this.getLayer() != -2 ? this.getLayer() : layer;
      return needed == 0 || this.world.mode == RouteMode.UNDERWATER;
   }

   @Override
   public final void setDirection(byte flags, short id) {
      BlockType blockType = this.world.tileSet.regions[id];
      // A null tile-set entry leaves id, flags and type unchanged.
      if (blockType != null) {
         this.blockId = id;
         this.flags = flags;
         this.blockType = blockType;
      }
   }

   @Override
   public final byte getTeam() {
      return this.flags;
   }

   @Override
   public final BaseHandler getRules() {
      BaseAnimationFrames owner = this.world;
      if (owner != null) {
         BlockType type = this.blockType;
         if (type != null) {
            BaseHandler handler = ProtocolRegistry.INSTANCE.behaviors[owner.kind][type.id & 0xff];
            return handler == null ? ProtocolRegistry.DEFAULT_BEHAVIOR : handler;
         }
      }
      return ProtocolRegistry.DEFAULT_BEHAVIOR;
   }

   @Override
   public final byte getLayer() {
      // Example: flags 12 gives 2; flags -28 to -25 give -8, which is reported as 8.
      byte raw = (byte)((this.flags >> 2) - 1);
      return (byte)(raw == -8 ? 8 : raw);
   }

   @Override
   public final boolean isDead() {
      return this.getLayer() == 0;
   }
}
