/*
 * Builds a gym scene with nine movable cells and eleven hidden spot markers. All three models come
 * from a shared ModelCache2, where each is loaded only when its field is still null. Messages
 * either remove a marker or send a cell to a new target. Each frame, setProgress slides every cell
 * toward its target. When a cell arrives, triggerAt checks the tile just past it in the direction
 * of travel, and a matching spot whose marker is still present becomes an animated box. TMP_ORIGIN
 * and TMP_POS are static scratch vectors shared by all instances, and their contents last only
 * until the next call that fills them.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class GymMap extends WorldScene {
   public static final Vector32 TMP_ORIGIN = new Vector32();
   public static final Vector32 TMP_POS = new Vector32();
   /**
    * Gives each cell's tile coordinates (x, y), and each of those tiles gets a listener tagged
    * with its step index; row 1 has three tiles, so steps 0 to 2. The outer length, 9, sets the
    * number of cells.
    */
   public static final short[][][] SLOT_COORDS;
   public static final byte[] TRIGGER_A;
   public static final byte[] TRIGGER_B;
   public static final byte[][] ROUTES;
   /**
    * Lists tile coordinates of the eleven spots that triggerAt matches, one hidden marker per
    * spot, in the same order.
    */
   public static final short[][] SPOTS;
   public final Cursor2[] cells;
   public final AnimModel[] markers;

   static {
      SLOT_COORDS = new short[][][]{{new short[]{15, 26}, {19, 26}}, {{21, 24}, {21, 20}, {21, 16}}, {{20, 17}, {20, 12}}, {{9, 10}, {13, 10}, {16, 10}, {18, 10}}, {{3, 20}, {8, 20}, {3, 17}, {8, 17}}, {{4, 22}, {4, 12}, {7, 12}}, {{7, 14}, {3, 14}, {3, 10}}, {{8, 7}, {11, 7}, {21, 7}}, {{23, 27}, {23, 11}}};
      TRIGGER_A = new byte[]{0, 0, 0, 0, 1, 0, 0, 0, 0};
      TRIGGER_B = new byte[]{0, 0, 0, 2, 1, 0, 2, 0, 1};
      ROUTES = new byte[][]{{8, 4}, {1, 3, 2}, {1, 2}, {8, 12, 12, 4}, {9, 5, 10, 6}, {1, 10, 4}, {20, 25, 2}, {8, 12, 4}, {1, 2}};
      SPOTS = new short[][]{{20, 26}, {3, 21}, {8, 14}, {8, 12}, {8, 10}, {12, 7}, {20, 11}, {19, 10}, {22, 7}, {12, 10}, {23, 28}};
   }

   public GymMap(TileMapView view) {
      super(view);
      ModelCache2 cache = ModelCache2.getInstance();
      // The base model is loaded once into the shared cache and reused by later maps, and its
      // owner goes into the cache's texture list.
      if (cache.baseModel == null) {
         AnimLoader loader = AnimLoader.getInstance();
         RomDirectory folder = cache.folders[3];
         loader.getClass();
         cache.baseModel = AnimLoader.load(folder, 113, 182, 183, 184, 185, 186, 187, 188, 189);
         cache.textures.add(cache.baseModel.owner);
      }

      AnimModel baseModel = cache.baseModel;
      ModelCache2 wallCache = ModelCache2.getInstance();
      if (wallCache.wallModel == null) {
         AnimLoader loader = AnimLoader.getInstance();
         RomDirectory folder = wallCache.folders[3];
         int[] extraIds = new int[0];
         loader.getClass();
         wallCache.wallModel = AnimLoader.load(folder, 114, extraIds);
         wallCache.textures.add(wallCache.wallModel.owner);
      }

      AnimModel wallModel = wallCache.wallModel;
      this.cells = new Cursor2[SLOT_COORDS.length];

      for(byte slot = 0; slot < SLOT_COORDS.length; slot = (byte)(slot + 1)) {
         AnimModel model = baseModel.copy();
         model.visible = false;
         model.refresh();
         this.registerChild(model);
         this.cells[slot] = new Cursor2(this, slot, model);

         for(byte step = 0; step < SLOT_COORDS[slot].length; step = (byte)(step + 1)) {
            NodeListener listener = new NodeListener(this, this.cells[slot], step, 1);
            short[] coords = SLOT_COORDS[slot][step];
            // Each listed coordinate becomes a layer-0 tile whose listener points back to this
            // cell and step.
            TileEntity tile = (TileEntity)view.createTile(coords[0], coords[1], 0);
            tile.listener = listener;
         }
      }

      this.markers = new AnimModel[SPOTS.length];

      for(byte spot = 0; spot < SPOTS.length; spot = (byte)(spot + 1)) {
         AnimModel marker = wallModel.copy();
         marker.visible = false;
         // Tiles are a quarter unit wide, so adding 0.125 centres the marker: spot (20, 26) lands
         // at x 5.125, z 6.625.
         float x = SPOTS[spot][0] * 0.25F + 0.125F;
         float z = SPOTS[spot][1] * 0.25F + 0.125F;
         marker.transform.setTranslation(x, 0.1F, z);
         marker.refresh();
         this.registerChild(marker);
         this.markers[spot] = marker;
      }

      AnimModel firstProp = ConversionUtils.createValueKey((byte)3, 487, true);
      firstProp.transform.setTranslation(2.875F, 0.0F, 7.375F);
      firstProp.check = new FlagCheck(15);
      firstProp.play(0, true, null);
      this.registerChild(firstProp);
      AnimLoader.getInstance().getClass();
      AnimModel secondProp = AnimLoader.createModel((byte)3, 486, true);
      secondProp.transform.setTranslation(2.375F, 0.26F, 1.125F);
      secondProp.check = new FlagCheck(16);
      secondProp.play(0, true, null);
      this.registerChild(secondProp);
   }

   /**
    * Code 4468 removes marker message[1] from the scene, and code 4471 sends cell message[1] to
    * target message[2]. Messages with these codes must therefore hold two or three shorts. Other
    * codes are ignored.
    */
   @Override
   public final void fillShorts(short[] message) {
      if (message.length >= 1) {
         switch(message[0]) {
         case 4468:
            short index = message[1];
            AnimModel marker = this.markers[index];
            this.children.removeValue(marker, true);
            break;
         case 4471:
            short cellIndex = message[1];
            short target = message[2];
            this.cells[cellIndex].placeAt((byte)target, false);
         }
      }

   }

   /**
    * Each frame moves every cell by deltaTime*0.5 along one axis, z before x, and clamps it at
    * cell.position. On arrival the material is flagged as changed and triggerAt gets the tile next
    * to the selected tile in the travel direction: rising z gives y+1, falling z gives y-1, rising
    * x gives x+1, falling x gives x-1.
    */
   @Override
   public final void setProgress(float delta) {
      for(int i = 0; i < SLOT_COORDS.length; i++) {
         Cursor2 cell = this.cells[i];
         AnimModel model = cell.host;
         Matrix4 transform = model.transform;
         Vector32 current = TMP_ORIGIN;
         transform.getTranslation(current);
         float z = current.z;
         Vector32 target = cell.position;
         float targetZ = target.z;
         GymMap map = cell.map;
         int tileX;
         int tileY;
         // slide the cell towards its target, first along z, then along x
         if (z < targetZ) {
            // With deltaTime 0.1 the step is 0.05, so a cell at z 2.0 heading for 2.25 takes about
            // five frames before the clamp sets it exactly.
            float next = current.z = ServiceRegistry2.networkClient.deltaTime * 0.5F + z;
            float endZ = target.z;
            if (next >= endZ) {
               current.z = endZ;
               model.materialsChanged = true;
               tileX = cell.selectedTile.getX();
               tileY = cell.selectedTile.getY() + 1;
               map.triggerAt(tileX, tileY);
            }
         } else if (z > targetZ) {
            float next = current.z = z - ServiceRegistry2.networkClient.deltaTime * 0.5F;
            float endZ = target.z;
            if (next <= endZ) {
               current.z = endZ;
               model.materialsChanged = true;
               tileX = cell.selectedTile.getX();
               tileY = cell.selectedTile.getY() - 1;
               map.triggerAt(tileX, tileY);
            }
         } else {
            float x = current.x;
            float targetX = target.x;
            if (x < targetX) {
               float next = current.x = ServiceRegistry2.networkClient.deltaTime * 0.5F + x;
               float endX = target.x;
               if (next >= endX) {
                  current.x = endX;
                  model.materialsChanged = true;
                  tileX = cell.selectedTile.getX() + 1;
                  tileY = cell.selectedTile.getY();
                  map.triggerAt(tileX, tileY);
               }
            } else if (!(x > targetX)) {
               cell.locked = false;
            } else {
               float next = current.x = x - ServiceRegistry2.networkClient.deltaTime * 0.5F;
               float endX = target.x;
               if (next <= endX) {
                  current.x = endX;
                  model.materialsChanged = true;
                  tileX = cell.selectedTile.getX() - 1;
                  tileY = cell.selectedTile.getY();
                  map.triggerAt(tileX, tileY);
               }
            }
         }

         // Writes the stepped position back. TMP_ORIGIN is reused for the next cell, so its value
         // counts only within this iteration.
         model.transform.setTranslation(current);
      }

      // The base update runs after every cell has moved.
      super.setProgress(delta);
   }

   /**
    * Spawns at most one box. The first matching spot whose marker is still among the scene's models (and is taken out of them) gets a
    * box at the marker's position, and the method returns.
    */
   public final void triggerAt(int x, int y) {
      // A spot matches only if both coordinates match. The removeValue result means a marker that
      // is already gone, for example after message 4468, spawns no box.
      for(byte spot = 0; spot < SPOTS.length; spot = (byte)(spot + 1)) {
         if (SPOTS[spot][0] == x && SPOTS[spot][1] == y) {
            AnimModel marker = this.markers[spot];
            if (this.children.removeValue(marker, true)) {
               // The marker is out of the scene but still has its transform, which supplies the
               // box position.
               this.markers[spot].transform.getTranslation(TMP_POS);
               ModelCache2 cache = ModelCache2.getInstance();
               // The gate model is cached the same way as the others, loaded with two extra ids on
               // first use.
               if (cache.gateModel == null) {
                  AnimLoader loader = AnimLoader.getInstance();
                  RomDirectory folder = cache.folders[3];
                  int[] extraIds = new int[]{168, 190};
                  loader.getClass();
                  cache.gateModel = AnimLoader.load(folder, 112, extraIds);
                  cache.textures.add(cache.gateModel.owner);
               }

               AnimModel box = cache.gateModel.copy();
               box.transform.setTranslation(TMP_POS);
               this.registerChild(box);
               // Plays the animation once, and the end callback goes to a StateHolder built from
               // this map, the box and 12.
               box.playAnimation("gym07_woodbox", false, new StateHolder(this, box, 12)::onEnd);
               return;
            }
         }
      }

   }
}
