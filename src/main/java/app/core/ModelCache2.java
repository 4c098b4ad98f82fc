package app.core;

/**
 * The shared cache of loaded models and sprite frames: models loaded once (clock digits, gym
 * base, wall and gate) and copied by their users, the model folders they load from, the frame
 * sets the effect sprites draw, and the textures to dispose with the assets.
 */
public final class ModelCache2 {
    static ModelCache2 instance;

    public AnimModel cachedModel;
    /** The camera offset of cachedModel's scene, set when the model is loaded. */
    public final ModelCameraSettings camera = new ModelCameraSettings();
    public AnimModel baseModel;
    public AnimModel wallModel;
    public AnimModel gateModel;
    /** The archive the scene models and camera animations are loaded from. */
    public Archive archive;
    /** The model folders, by kind. */
    public RomDirectory[] folders = new RomDirectory[8];
    /**
     * The frame sets by kind, then frame index. Only kinds 2, 3 and 4 have sets (47, 15 and 28
     * of them); the world renderer re-creates the table in this shape when it disposes.
     */
    public Frame2[][][] frameTable = new Frame2[5][][];
    public ArrayBase textures = new ArrayBase();
    /**
     * Model templates the held-item and effect renderers copy: water splash (effectModels,
     * auxModels), sweep, charge, fire, lightning, shield, swing and smoke. The asset loader sets
     * them; the world renderer clears them when it disposes.
     */
    public AnimModel effectModels;
    public AnimModel auxModels;
    public AnimModel fxPool;
    public AnimModel chargeFactory;
    public AnimModel fireFactory;
    public AnimModel lightningFactory;
    public AnimModel handFactory;
    public AnimModel swingFactory;
    public AnimModel liquidFactory;
    /** The template of the effect a tile shows when stepped on (TimedSpriteEffect copies it); the asset loader sets it. */
    public AnimModel stepModel;
    /** Hand model templates by pose (load), and the leaf models; re-created empty on dispose. */
    public AnimModel[] rootModels = new AnimModel[17];
    public AnimModel[] leafModels = new AnimModel[6];
    /**
     * The ROM animation models (RomAnimationActor), by index: 0 to 11 by month and facing, 13 to
     * 16 fixed. Each is loaded once from folder 2 and copied by every actor.
     */
    public AnimModel[] models = new AnimModel[17];
    /** The extra entry ids (textures, animations) each ROM animation model loads with. */
    public int[][] frameTables = new int[17][0];
    /** What the ROM animation models hold that must be disposed with the assets (their textures and data). */
    public final ArrayBase resources = new ArrayBase();
    /** The model last handed out by load. */
    public AnimModel lastModel;
    /** Loads waiting to run, and the keys of the models loaded; both emptied on dispose. */
    public final ArrayBase pendingLoads = new ArrayBase();
    public final ArrayBase keys = new ArrayBase();

    /** The one cache, made on first use. */
    public static ModelCache2 getInstance() {
        if (instance == null) {
            instance = new ModelCache2();
        }
        return instance;
    }

    public ModelCache2() {
        this.frameTable[2] = new Frame2[47][];
        this.frameTable[3] = new Frame2[15][];
        this.frameTable[4] = new Frame2[28][];
    }

    /** A copy of the hand model template of the given pose, or null while none is loaded. */
    public AnimModel load(int index) {
        AnimModel template = this.rootModels[index];
        if (template == null) {
            return null;
        }
        return this.lastModel = template.copy();
    }

    /** Stores the frames of one set, as getFrames finds them. */
    public void putFrames(byte kind, int frame, Frame2[] frames) {
        this.frameTable[kind][frame] = frames;
    }

    /** The frames of a set; an unknown set gives no frames. */
    public Frame2[] getFrames(byte kind, int frame) {
        Frame2[][] sets = (kind >= 0 && kind < this.frameTable.length) ? this.frameTable[kind] : null;
        Frame2[] frames = (sets != null && frame >= 0 && frame < sets.length) ? sets[frame] : null;
        return frames != null ? frames : new Frame2[0];
    }

    /** A new instance of model index of the scene archive (archive), one per caller. */
    public AnimModel create(int index) {
        return AnimLoader.load(this.archive, index);
    }

    /** The texture loaded into the cache at index (textures, in load order). */
    public com.badlogic.gdx.graphics.Texture getTexture(int index) {
        return (com.badlogic.gdx.graphics.Texture) this.textures.get(index);
    }

    /**
     * The model templates of the item sprites drawn as models, by sprite category (2, 3 or 4)
     * and id; the asset loader fills them.
     */
    public final java.util.HashMap<Integer, AnimModel> itemModels = new java.util.HashMap<>();

    /** A copy of the item model template of category and id, or null while none is loaded. */
    public AnimModel loadItemModel(int category, short id) {
        AnimModel template = this.itemModels.get(category << 16 | (id & 0xFFFF));
        return template == null ? null : template.copy();
    }

    /** The model a category 2 sprite spec names (its size field). */
    public AnimModel loadById(short index) {
        return loadItemModel(2, index);
    }

    /** The model of a category 3 item sprite. */
    public AnimModel loadItem(short id) {
        return loadItemModel(3, id);
    }

    /** The model of a category 4 item sprite. */
    public AnimModel loadTm(short id) {
        return loadItemModel(4, id);
    }
}
