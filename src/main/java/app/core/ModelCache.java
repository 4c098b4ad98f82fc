/*
 * Creates models by kind and keeps the texture caches that kind 2 makes, so one dispose call
 * releases them together. Kind 2 looks up a reader by index in the asset archive, lays out a new
 * texture cache, builds an animated model through AnimLoader and then empties the reader; kinds 3
 * and 4 go straight to AnimLoader.createModel, and any other kind yields null.
 */
package app.core;

import java.util.Map;

public final class ModelCache implements Disposable2 {
    public final ArrayBase textureCaches = new ArrayBase();

    @Override
    public void dispose() {
        ArrayBase arrayBase = this.textureCaches;
        ArrayBaseIterator it = arrayBase.iterator();
        while (it.hasNext()) {
            ((Disposable2) it.next()).dispose();
        }
        // Clearing after disposing leaves nothing for a second dispose to release.
        arrayBase.clear();
    }

    // kind 2 loads an animated model from the assets, 3 and 4 load a model of that folder kind at the origin, scale 1
    public BaseModel createModel(byte kind, Priority3 priority, int nodeId, int index) {
        boolean thirdPriority;
        switch (kind) {
            case 2 -> {
                AssetContext am = AppState.prefs.archive;
                StateHolder sp = am.lookup.find(priority, nodeId).stateHolder;
                Tex0Loader trg = am.resolveTexture(priority, nodeId);
                BufferTableReader reader = (BufferTableReader) ((Map) sp.secondary).get((short) index);
                reader.load();
                TileListener textureCache = new TileListener();
                this.textureCaches.add(textureCache);
                textureCache.layout(reader.root.sections[0], trg);
                AnimLoader.prepare(reader.root.sections[0], trg);
                AnimLoader.create();
                MapScriptReader scriptReader = reader.root.sections[0];
                ArrayBase listener = reader.listener;
                // Only Priority3.THIRD sets this flag for the animated model; kind 4 instead
                // passes whether the priority is SECOND.
                thirdPriority = (priority == Priority3.THIRD);
                BaseModel model = AnimLoader.create(scriptReader, textureCache, trg, listener, thirdPriority, false);
                // The reader's root, listener entries and loaded flag are reset once the model
                // exists, so a later request for this index loads it again.
                reader.root = null;
                reader.listener.clear();
                reader.loaded = false;
                return model;
            }
            case 3 -> {
                return AnimLoader.createModel((byte) 3, index, false);
            }
            case 4 -> {
                return (AnimLoader.createModel((byte) 4, index, (priority == Priority3.SECOND)));
            }
        }
        return null;
    }
}
