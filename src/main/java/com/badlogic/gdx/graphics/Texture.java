package com.badlogic.gdx.graphics;

import app.core.ActivityHost;
import app.core.AssetKey;
import app.core.Bitmap2;
import app.core.PixelFormat;
import app.core.PixmapTextureData;
import app.core.Playable;
import app.core.RenderBackend2;
import app.core.ServiceRegistry2;
import app.core.TextureFactory;
import app.core.TextureFilter;
import app.core.TextureSource;
import app.core.TextureWrap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * A 2D GL texture made from a pixmap, a file or texture data. Managed textures are kept per
 * activity so that a lost GL context can be told apart from a live one.
 */
public class Texture {
    /** GL_TEXTURE_2D. */
    public static final int GL_TEXTURE_2D = 3553;
    public static final HashMap<ActivityHost, List<Texture>> managedTextures = new HashMap<>();

    public final int glTarget;
    public int glHandle;
    public TextureFilter minFilter = TextureFilter.Nearest;
    public TextureFilter magFilter = TextureFilter.Nearest;
    public TextureWrap uWrap = TextureWrap.ClampToEdge;
    public TextureWrap vWrap = TextureWrap.ClampToEdge;
    public Playable data;
    public int width;
    public int height;

    public Texture(Playable data) {
        this.glTarget = GL_TEXTURE_2D;
        this.glHandle = createGlHandle();
        this.load(data);
    }

    public Texture(Bitmap2 pixmap) {
        this(pixmap, false);
    }

    public Texture(Bitmap2 pixmap, boolean useMipMaps) {
        this(new PixmapTextureData(pixmap, null, useMipMaps, false, false));
    }

    /** A blank, managed texture of width by height pixels in format. */
    public Texture(int width, int height, PixelFormat format) {
        this(new PixmapTextureData(new Bitmap2(width, height, format), null, false, true, false));
    }

    public Texture(AssetKey file) {
        this(file, false);
    }

    public Texture(AssetKey file, boolean useMipMaps) {
        this(TextureFactory.create(file, null, useMipMaps));
    }

    public Texture(AssetKey file, PixelFormat format, boolean useMipMaps) {
        this(TextureFactory.create(file, format, useMipMaps));
    }

    /** Asks the backend for a fresh texture name. */
    public static int createGlHandle() {
        IntBuffer buffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
        ServiceRegistry2.primaryTheme.genBuffersInto(1, buffer);
        return buffer.get(0);
    }

    /** Uploads the texture data, preparing it first when needed. */
    public void load(Playable data) {
        this.data = data;
        if (!data.isPrepared()) {
            data.prepare();
        }
        this.bind();
        // Custom data (a frame buffer's) has no pixmap: it uploads its storage itself.
        Bitmap2 pixmap = data.getType() == TextureSource.Custom ? null : data.consumePixmap();
        RenderBackend2 gl = ServiceRegistry2.primaryTheme;
        if (pixmap == null) {
            this.width = data.getWidth();
            this.height = data.getHeight();
            data.uploadData(this.glTarget);
        } else {
            this.width = pixmap.getWidth();
            this.height = pixmap.getHeight();
            // GL_UNPACK_ALIGNMENT 1: rows are tightly packed.
            gl.setPixelStore(3317, 1);
            gl.uploadTexture2D(this.glTarget, 0, pixmap.getGlInternalFormat(), this.width, this.height, 0, pixmap.getGlFormat(), pixmap.getPixels());
            if (data.disposePixmap()) {
                pixmap.dispose();
            }
        }
        this.unsafeSetFilter(this.minFilter, this.magFilter);
        this.unsafeSetWrap(this.uWrap, this.vWrap);
        gl.bindTextureUnit(this.glTarget, 0);
    }

    public Playable getTextureData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTextureObjectHandle() {
        return this.glHandle;
    }

    public void bind() {
        ServiceRegistry2.primaryTheme.bindTextureUnit(this.glTarget, this.glHandle);
    }

    /** Binds to the given texture unit (0 for GL_TEXTURE0). */
    public void bind(int unit) {
        ServiceRegistry2.primaryTheme.activateTextureUnit(33984 + unit);
        ServiceRegistry2.primaryTheme.bindTextureUnit(this.glTarget, this.glHandle);
    }

    /** Sets the filters on the texture that is already bound. */
    public void unsafeSetFilter(TextureFilter minFilter, TextureFilter magFilter) {
        if (minFilter != null) {
            ServiceRegistry2.primaryTheme.setTexParameterInt(this.glTarget, 10241, minFilter.glEnum);
            this.minFilter = minFilter;
        }
        if (magFilter != null) {
            ServiceRegistry2.primaryTheme.setTexParameterInt(this.glTarget, 10240, magFilter.glEnum);
            this.magFilter = magFilter;
        }
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.bind();
        this.unsafeSetFilter(minFilter, magFilter);
    }

    /** Sets the wrap modes on the texture that is already bound. */
    public void unsafeSetWrap(TextureWrap u, TextureWrap v) {
        if (u != null) {
            ServiceRegistry2.primaryTheme.setTexParameterInt(this.glTarget, 10242, u.glValue);
            this.uWrap = u;
        }
        if (v != null) {
            ServiceRegistry2.primaryTheme.setTexParameterInt(this.glTarget, 10243, v.glValue);
            this.vWrap = v;
        }
    }

    public void setWrap(TextureWrap u, TextureWrap v) {
        this.bind();
        this.unsafeSetWrap(u, v);
    }

    /** Draws the pixmap into this texture with its top-left corner at x, y. */
    public void draw(Bitmap2 pixmap, int x, int y) {
        this.bind();
        ServiceRegistry2.primaryTheme.uploadSubImage(this.glTarget, 0, x, y, pixmap.getWidth(), pixmap.getHeight(), pixmap.getPixels());
    }

    public void dispose() {
        if (this.glHandle != 0) {
            ServiceRegistry2.primaryTheme.deleteBuffers(this.glHandle);
            this.glHandle = 0;
        }
    }

    /** Forgets the managed textures of an activity that is finishing. */
    public static void clearAllTextures(ActivityHost host) {
        managedTextures.remove(host);
    }

    public static String getManagedStatus() {
        StringBuilder builder = new StringBuilder("Managed textures/app: { ");
        for (ActivityHost host : managedTextures.keySet()) {
            builder.append(managedTextures.get(host).size()).append(' ');
        }
        return builder.append('}').toString();
    }
}
