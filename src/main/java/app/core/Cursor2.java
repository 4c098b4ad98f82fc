/*
 * Moves a marker over numbered slots of a level's map, highlighting the chosen slot's tile and
 * optionally moving a host model onto it. The constructor reads the level's entries from GymMap's
 * tables and records the host's current translation. It then places the marker at the level's
 * starting slot unlocked, which also moves the host.
 */
package app.core;

public final class Cursor2 {
   public final GymMap map;
   public boolean locked;
   public final byte levelIndex;
   public final byte tileType;
   public final AnimModel host;
   public byte facing;
   public TileEntity selectedTile;
   public final Vector32 position;

   public final void showMessage(String message) {
      this.host.play(message, true, null);
   }

   public Cursor2(GymMap gymMap, byte levelIndex, AnimModel host) {
      this.map = gymMap;
      this.locked = false;
      this.levelIndex = levelIndex;
      this.tileType = GymMap.TRIGGER_A[levelIndex];
      this.host = host;
      this.position = new Vector32();
      host.transform.getTranslation(this.position);
      this.placeAt(GymMap.TRIGGER_B[levelIndex], false);
   }

   public final void placeAt(byte tileType, boolean locked) {
      this.facing = tileType;
      MapEntity tile = ((TileMapView)this.map.map).createTile(GymMap.SLOT_COORDS[this.levelIndex][tileType][0], GymMap.SLOT_COORDS[this.levelIndex][tileType][1], 0);
      // Only one tile is highlighted at a time: the previous one returns to priority 0 before the
      // new one gets -128.
      if(this.selectedTile != null) {
         this.selectedTile.priority = 0;
      }

      this.selectedTile = (TileEntity)tile;
      this.selectedTile.priority = (short)-128;
      // Tile coordinates are converted to the centre of a quarter-unit cell
      float x = tile.getX() * 0.25F + 0.125F;
      float z = tile.getY() * 0.25F + 0.125F;
      this.position.set(x, 0.1F, z);
      this.locked = locked;
      // A locked placement updates position and the tile but leaves the host where it is;
      // unlocked, slot coordinates (3, 5) put the host at (0.875, 0.1, 1.375).
      if(!locked) {
         this.host.transform.setTranslation(GymMap.SLOT_COORDS[this.levelIndex][tileType][0] * 0.25F + 0.125F, 0.1F, GymMap.SLOT_COORDS[this.levelIndex][tileType][1] * 0.25F + 0.125F);
      }

   }
}
