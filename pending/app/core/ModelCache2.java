package app.core;

import java.util.HashMap;

/**
 * The shared cache of loaded models and sprite frames: models loaded once (clock digits, gym
 * base, wall and gate) and copied by their users, the model folders they load from, the frame
 * sets the effect sprites draw, and the textures to dispose with the assets.
 */
public final class ModelCache2 {
    static ModelCache2 instance;

    public AnimModel cachedModel;
    public AnimModel baseModel;
    public AnimModel wallModel;
    public AnimModel gateModel;
    /** The archive the scene models and camera animations are loaded from. */
    public Archive archive;
    /** The model folders, by kind. */
    public EntryList3[] folders = new EntryList3[8];
    /** The frame sets by kind and frame index (key kind << 24 | frame). */
    public final HashMap frameSets = new HashMap();
    public ArrayBase textures = new ArrayBase();

    /** The one cache, made on first use. */
    public static ModelCache2 getInstance() {
        if (instance == null) {
            instance = new ModelCache2();
        }
        return instance;
    }

    /** Stores the frames of one set, as getFrames finds them. */
    public void putFrames(byte kind, int frame, Frame2[] frames) {
        this.frameSets.put(Integer.valueOf((kind << 24) | frame), frames);
    }

    /** The frames of a set; an unknown set gives no frames. */
    public Frame2[] getFrames(byte kind, int frame) {
        Frame2[] frames = (Frame2[]) this.frameSets.get(Integer.valueOf((kind << 24) | frame));
        return frames != null ? frames : new Frame2[0];
    }
}
