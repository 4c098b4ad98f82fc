/*
 * An entity derived from a source entity, given a fresh id from IdleState and a starting state
 * from buildState. It passes kind, selection and visibility through from the source, while keeping
 * its own level and mode, which propagateChange overwrites. buildState copies the source's
 * attributes, unless the neighbour its anchor's effect manager finds is non-opaque, on the same
 * layer and within an opacity difference of 2. The state is then built from that neighbour, plus
 * the side on which it lies.
 */
package app.core;

public final class PositionUtil extends BaseEntity2 {

   public final BaseEntity2 source;
   public boolean ready;
   public byte mode;
   public final IntervalTimer cache3;
   public short level;


   public PositionUtil(BaseEntity2 source, short level, byte mode) {
      super(IdleState.INSTANCE.nextId(), buildState(source), (byte)0);
      this.cache3 = new IntervalTimer(2000);
      this.source = source;
      this.cache3.restart();
      this.level = level;
      this.mode = mode;
   }

   public static GlyphAttributes buildState(BaseEntity2 entity) {
      MapEntity anchor = entity.stateData.getCurrentTile();
      GlyphAttributes attributes = entity.stateData;
      if(anchor == null) {
         return new GlyphAttributes(attributes);
      } else {
         MapEntity linked = anchor.getEffectManager().spread(anchor, attributes.facing, -1);
         // A missing or opaque neighbour falls back to a copy of the source's attributes, and so
         // does a failed layer or opacity check below.
         if(linked != null && !linked.isOpaque()) {
            if(linked.getLayer() != anchor.getLayer()) {
               return new GlyphAttributes(attributes);
            } else if((double)Math.abs(linked.getOpacity() - anchor.getOpacity()) > 2.0D) {
               return new GlyphAttributes(attributes);
            } else {
               byte effectType = linked.getEffectManager().kind;
               byte effectLevel = linked.getEffectManager().dirX;
               byte effectVariant = linked.getEffectManager().dirY;
               boolean townObject = linked.isTownObject();
               short x = linked.getX();
               short y = linked.getY();
               byte layer = linked.getLayer();
               short linkedX = linked.getX();
               short linkedY = linked.getY();
               short ownX = attributes.tileX;
               short ownY = attributes.tileY;
               // Side on which the linked entity lies relative to this one
               int side = linkedX < ownX ? 3 : linkedX > ownX ? 2 : linkedY > ownY ? 1 : 0;
               return new GlyphAttributes(effectType, effectLevel, effectVariant, townObject, x, y, layer, (byte)side);
            }
         } else {
            return new GlyphAttributes(attributes);
         }
      }
   }

   @Override
   public final BaseSprite createCache() {
      return new BaseSprite(this);
   }

   @Override
   public final byte getKind() {
      return this.source.stateData.kind;
   }

   @Override
   public final void propagateChange(byte mode, short level, boolean ready) {
      this.level = level;
      this.mode = mode;
      this.ready = ready;
   }

   @Override
   public final BaseSprite getCache2() {
      // The cast matches the BaseSprite type that createCache produces.
      return (BaseSprite)this.cache2;
   }

   @Override
   public final String getLabel() {
      return "";
   }

   @Override
   public final byte getRawState() {
      return this.mode;
   }

   @Override
   public final short getWidth() {
      return 303;
   }

   @Override
   public final boolean isEnabled() {
      // The sprite read here is this entity's cache, while the sprite index and replacement checks
      // come from the source; the cached image must be present with alpha above 127.
      return this.source.getSpriteIndex() != 0 && this.source.needsReplacement() && this.getCache2().image != null && this.getCache2().alpha > 127;
   }

   @Override
   public final boolean isSelected() {
      return this.source.isSelected();
   }

   @Override
   public final boolean isVisible() {
      return this.source.isVisible();
   }

   @Override
   public final short getSpriteIndex() {
      // Reports the level given at construction or by propagateChange, not the source's sprite
      // index.
      return this.level;
   }
}
