/*
 * Builds a 3D scene layer with fourteen fixed models. The constructor takes the model table, model
 * cache and texture loader for priority SECOND and id 18 from the shared archive, then places each
 * model through placeModel. placeModel looks up the model's reader, copies an already cached model
 * or builds a new one, and then positions and registers it. Texture listeners made for new models
 * are kept in pendingModels, and dispose frees them.
 */
package app.core;

import java.util.Map;

public final class ModelLayer extends WorldScene implements Disposable2 {
   public static final Logger2 LOG = LoggerFactory.getLogger(ModelLayer.class);
   public final StateHolder modelTable;
   public final OpenHashMap modelCache;
   public final ArrayBase pendingModels;
   /**
    * Scratch vector shared by every placeModel call; each call overwrites it, so its value holds
    * only during one call.
    */
   public final Vector32 tempVector;
   public final Vector32 offset;
   public final Tex0Loader shader;

   public ModelLayer(PlayerUnit2 owner) {
      super(owner);
      this.tempVector = new Vector32();
      // Added to every placement, so placeModel(75, 4, 2) ends up at (8, 0, 5).
      this.offset = new Vector32(4.0F, 0.0F, 3.0F);
      // Holds one TileListener for each model built from scratch; copies from the cache add none.
      this.pendingModels = new ArrayBase(false, 16);
      AssetContext assets = AppState.prefs.archive;
      Priority3 priority = Priority3.SECOND;
      ModelLookup.ModelSet pair = assets.lookup.find(priority, 18);
      this.modelTable = pair.stateHolder;
      this.modelCache = pair.cache;
      this.shader = assets.resolveTexture(priority, 18);
      this.placeModel(75, 0.0F, 0.0F);
      this.placeModel(75, 4.0F, 0.0F);
      this.placeModel(75, 0.0F, 2.0F);
      this.placeModel(75, 4.0F, 2.0F);
      this.placeModel(75, 0.0F, 4.0F);
      this.placeModel(75, 4.0F, 4.0F);
      this.placeModel(187, 2.0F, 6.0F);
      this.placeModel(183, 0.0F, 8.0F);
      this.placeModel(182, 4.0F, 8.0F);
      this.placeModel(216, 8.0F, 2.0F);
      this.placeModel(216, 8.0F, 4.0F);
      this.placeModel(214, 8.0F, 8.0F);
      this.placeModel(213, 2.0F, 10.0F);
      this.placeModel(213, 6.0F, 10.0F);
      // Runs only after all placements, so the repeated ids above (75, 213 and 216) are copied
      // from the cache, not rebuilt.
      this.modelCache.clearEntries();
      StructureMap[] headers = owner.world.headers;
      byte headerIndex = 1;
      StructureMap header;
      // Header slot 1 is used only when the world has more than one header.
      if (headerIndex >= headers.length) {
         header = null;
      } else {
         header = headers[headerIndex];
      }

      header.category = 3;
   }

   @Override
   public final void dispose() {
      super.dispose();
      ArrayBase models = this.pendingModels;
      ArrayBaseIterator iterator = models.iterator();

      // Each texture listener is disposed before the list is cleared, so nothing tracked by this
      // layer stays allocated.
      while(iterator.hasNext()) {
         ((TileListener)iterator.next()).dispose();
      }

      models.clear();
   }

   public final void placeModel(int modelId, float x, float z) {
      // The id is boxed as a Short to match the table's keys, so ids above 32767 wrap to negative
      // keys.
      BufferTableReader reader = (BufferTableReader)((Map)this.modelTable.secondary).get((short)modelId);
      // A missing model is logged and skipped; the constructor goes on with the next placement.
      if (reader == null) {
         LOG.info("Unable to load model: {}", modelId);
      } else {
         reader.load();
         BinaryFile root = reader.root;
         Integer key = Integer.valueOf(modelId);
         AnimModel model;
         if (this.modelCache.hasEntryForKey(key)) {
            // A fresh AnimModel is built from the cached one, so each placement is a separate
            // object with its own transform and bounds.
            model = new AnimModel((AnimModel)this.modelCache.get(Integer.valueOf(modelId)));
         } else {
            TileListener textures = new TileListener();
            this.pendingModels.add(textures);
            MapScriptReader section = root.sections[0];
            Tex0Loader shader = this.shader;
            textures.layout(section, shader);
            // Tiered storage is tried only when the model cache setting is on, and animations are
            // applied only when the reader lists at least one.
            if (DateFormats.modelCacheEnabled) {
               model = AppState.soundPlayer
                  .getStorage((byte)2)
                  .loadTiered(Priority3.SECOND, 18, reader.tableStart, textures);
               if (model != null && reader.listener.size > 0) {
                  AnimLoader.getInstance().getClass();
                  AnimLoader.applyTo(model, shader, textures, reader.listener);
               }
            } else {
               model = null;
            }

            // Falls back to building the model directly when the cache setting is off or tiered
            // storage returned nothing.
            if (model == null) {
               AnimLoader.getInstance();
               AnimLoader.prepare(root.sections[0], shader);
               AnimLoader loader = AnimLoader.getInstance();
               MapScriptReader firstSection = root.sections[0];
               Tex0Loader currentShader = this.shader;
               float startX = firstSection.startX;
               loader.getClass();
               model = AnimLoader.create(firstSection, textures, currentShader, reader.listener, false, false);
            }

            this.modelCache.put(modelId, model);
         }

         model.modelId = modelId;
         Vector32 position = this.tempVector;
         position.set(x, 0.0F, z);
         position.add(this.offset);
         model.transform.setTranslation(position);
         // The bounds are moved by the same offset as the transform and then recomputed from the
         // new corners, so culling matches the drawn position.
         model.bounds.min.add(position);
         model.bounds.max.add(position);
         BoundingBox bounds = model.bounds;
         bounds.updateBounds(bounds.min, bounds.max);
         this.registerChild(model);
         model.init(1, false, null);
      }
   }
}
