package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Loads the 3D models of the ROM's archives: a model file (BMD0, whose first section holds the
 * materials and nodes and whose TEX0 block, when present, the textures), the files named by the
 * extra ids (a texture file or the model's animations; -1 means none) and builds an
 * {@link AnimModel} whose textures are held by a {@link TileListener}. One shared loader serves
 * every scene.
 */
public final class AnimLoader {
    public static final AnimLoader INSTANCE = new AnimLoader();
    /** The scene camera's position, shared by the scenes and the texture builder. */
    public static final Vector32 cameraPosition = new Vector32();
    /** "BTX0": a file that holds only a TEX0 block. */
    private static final int BTX0 = 811095106;
    /** "BMD0": a model file. */
    private static final int BMD0 = 809782594;

    public static AnimLoader getInstance() {
        return INSTANCE;
    }

    public static AnimLoader create() {
        return INSTANCE;
    }

    public static AnimLoader instance() {
        return INSTANCE;
    }

    public static AnimLoader getLoader() {
        return INSTANCE;
    }

    /**
     * The model at index of archive, with the textures and animations of extraIds. With no archive
     * (no DS ROM read) it is the placeholder: a model of no parts, drawn as nothing, with one
     * animation of no frames, unnamed, for the scenes that play a model's first animation by name.
     */
    public static AnimModel load(Archive archive, int index, int... extraIds) {
        if (archive == null) {
            AnimModel placeholder = new AnimModel();
            placeholder.animationNames.add("");
            return placeholder;
        }
        ByteBuffer[] extra = new ByteBuffer[extraIds.length];
        for (int i = 0; i < extraIds.length; i++) {
            extra[i] = extraIds[i] < 0 ? null : archive.getEntry(extraIds[i]).buildBuffer(false);
        }
        return fromBuffers(archive.getEntry(index).buildBuffer(false), extra);
    }

    /** The model at index of a model folder, with the textures and animations of extraIds. */
    public static AnimModel load(RomDirectory folder, int index, int... extraIds) {
        ByteBuffer[] extra = new ByteBuffer[extraIds.length];
        for (int i = 0; i < extraIds.length; i++) {
            extra[i] = extraIds[i] < 0 ? null : folder.getEntry(extraIds[i]).buildBuffer(false);
        }
        return fromBuffers(folder.getEntry(index).buildBuffer(false), extra);
    }

    /** As load; the flags choose looping, alpha and the default animation, kept on the model. */
    public AnimModel loadModel(Archive archive, int index, boolean loop, boolean forceAlpha, boolean play, int[] extraIds) {
        AnimModel model = load(archive, index, extraIds);
        model.looping = loop;
        if (play) {
            model.play(0, loop, null);
        }
        return model;
    }

    /**
     * Model index of the model folder kind (ModelCache2.folders); with animated set the model
     * plays its first animation in a loop.
     */
    public static AnimModel createModel(byte kind, int index, boolean animated) {
        AnimModel model = load(ModelCache2.getInstance().folders[kind], index);
        if (animated) {
            model.play(0, true, null);
        }
        return model;
    }

    /** A model file and its extra files: texture files give the textures, the rest animations. */
    private static AnimModel fromBuffers(ByteBuffer model, ByteBuffer[] extra) {
        BinaryFile file = BinaryFile.parse(model);
        Tex0Loader textures = file.metadata;
        ArrayBase animations = new ArrayBase();
        for (ByteBuffer buffer : extra) {
            if (buffer == null) {
                continue;
            }
            int start = buffer.position();
            int magic = buffer.getInt();
            ((Buffer) buffer).position(start);
            if (magic == BTX0) {
                textures = readTextureFile(buffer);
            } else if (magic != BMD0) {
                animations.add(buffer);
            }
        }
        MapScriptReader section = file.sections[0];
        prepare(section, textures);
        TileListener cache = new TileListener();
        if (textures != null) {
            cache.layout(section, textures);
        }
        return create(section, cache, textures, animations, false, false);
    }

    /** The TEX0 block of a texture file: a header, the block offsets, then the block. */
    private static Tex0Loader readTextureFile(ByteBuffer buffer) {
        int base = buffer.position();
        ChunkHeader header = new ChunkHeader(buffer);
        int offset = buffer.getInt();
        ((Buffer) buffer).position(base + offset);
        return new Tex0Loader(false, buffer);
    }

    /** Drops the image of each material whose image the textures lack, so it is drawn plain. */
    public static void prepare(MapScriptReader section, Tex0Loader textures) {
        for (int i = 0; i < section.objectTable.size; i++) {
            ObjectEntry entry = (ObjectEntry) section.objectTable.get(i);
            if (textures == null || textures.imageIndex == null || entry.imageKey != null && !textures.imageIndex.hasEntryForKey(entry.imageKey)) {
                entry.imageKey = null;
            }
        }
    }

    /**
     * Builds the model of section: one material per material entry (named as the entry), its
     * textures held by textures, the animations kept with the model data.
     */
    public static AnimModel create(MapScriptReader section, TextureOwner textures, Tex0Loader tex0, ArrayBase animations, boolean shared, boolean flat) {
        RenderContext context = new RenderContext();
        for (int i = 0; i < section.objectTable.size; i++) {
            ObjectEntry entry = (ObjectEntry) section.objectTable.get(i);
            context.materials.add(new Material(entry.name));
        }
        if (animations != null) {
            context.animations.addAll(animations);
        }
        AnimModel model = new AnimModel(context, section.name, 1.0F, textures);
        if (section.collisionGrid != null) {
            model.bounds.updateBounds(section.collisionGrid.min, section.collisionGrid.max);
        }
        return model;
    }

    /** As create, with extraTextures added to the model's texture set and drawn at scale. */
    public static AnimModel createAnimModel(MapScriptReader section, Tex0Loader tex0, ArrayBase extraTextures, float scale, boolean shared, boolean flat, boolean unused) {
        prepare(section, tex0);
        TileListener cache = new TileListener();
        if (tex0 != null) {
            cache.layout(section, tex0);
        }
        if (extraTextures != null) {
            for (int i = 0; i < extraTextures.size; i++) {
                if (extraTextures.get(i) instanceof com.badlogic.gdx.graphics.Texture) {
                    cache.addTexture((com.badlogic.gdx.graphics.Texture) extraTextures.get(i));
                }
            }
        }
        AnimModel model = create(section, cache, tex0, null, shared, flat);
        model.scale = scale;
        return model;
    }

    /** Adds the animations to a model that was built elsewhere. */
    public static void applyTo(AnimModel model, Tex0Loader tex0, TextureOwner textures, ArrayBase animations) {
        model.animations.addAll(animations);
        if (model.context != null) {
            model.context.animations.addAll(animations);
        }
    }
}
