/*
 * Abstract base holding textures and name, node and frame lookup maps that subclasses fill through
 * layout. Textures live in the textures map and, optionally, in the lazily created extraTextures
 * list. dispose marks the owner disposed, disposes every texture in both, and empties the map.
 * findIndexByName returns -1 for an unknown name, and getFrame returns the frame list stored under
 * a number.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public abstract class TextureOwner implements TextureLoader2, Disposable2 {
    public ArrayBase extraTextures;
    public Tex0Loader renderer;
    public OpenHashMap textures;
    public int count;
    public OpenHashMap frames;
    public OpenHashMap nodes;
    public OpenHashMap indexByName;
    public boolean ready;
    public boolean disposed;

    public TextureOwner() {
        this.textures = new OpenHashMap();
        this.extraTextures = null;
        this.indexByName = new OpenHashMap(1);
        this.nodes = new OpenHashMap(1);
        this.frames = new OpenHashMap(1);
        this.ready = false;
        this.disposed = false;
    }

    public abstract void layout(final MapScriptReader reader, final Tex0Loader loader);

    public final void addTexture(final Texture texture) {
        // The list exists only after the first added texture, which is why dispose checks it for
        // null.
        if (this.extraTextures == null) {
            this.extraTextures = new ArrayBase();
        }
        this.extraTextures.add(texture);
    }

    public final int findIndexByName(String name) {
        Integer v = (Integer) this.indexByName.get(name);
        if (v == null) {
            return -1;
        }
        // Auto-unboxes the stored Integer.
        return v;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        final OpenHashMap textures = this.textures;
        final SequenceIterator values = textures.values();
        while (values.hasNext()) {
            ((Texture) values.next()).dispose();
        }
        final ArrayBase extra = this.extraTextures;
        if (extra != null) {
            final ArrayBaseIterator iterator = extra.iterator();
            while (iterator.hasNext()) {
                ((Texture) iterator.next()).dispose();
            }
        }
        // The map is emptied only after each of its textures has been disposed.
        textures.clearEntries();
    }

    public final ArrayBase getFrame(int n) {
        // n is boxed as the key, and an absent frame gives null.
        return (ArrayBase) this.frames.get(n);
    }

    // Leaves every field unset.
    public TextureOwner(int i) {
    }
}
