/*
 * Pairs two short ids and resolves the primary one to a GameItem through ItemRegistry2 once, at
 * construction.
 */
package app.core;

public final class TileRef {
   public final GameItem resolved;
   public final short primaryId;
   public final short secondaryId;

   public TileRef(short primaryId, short secondaryId) {
      this.primaryId = primaryId;
      this.secondaryId = secondaryId;
      this.resolved = ItemRegistry2.INSTANCE.getOrCreate(primaryId);
   }
}
