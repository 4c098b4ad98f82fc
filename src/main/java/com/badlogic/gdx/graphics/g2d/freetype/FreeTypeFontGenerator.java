package com.badlogic.gdx.graphics.g2d.freetype;

import app.core.AssetKey;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.ByteBuffer;

/**
 * A font file opened with FreeType at one pixel size. The file's bytes stay in native memory for
 * as long as the face lives; dispose releases the face, the library and the bytes.
 */
public class FreeTypeFontGenerator {
    public final FreeType.Library library;
    public final FreeType.Face face;
    public final ByteBuffer fontData;
    public final int size;

    public FreeTypeFontGenerator(AssetKey file, int size) {
        byte[] bytes = file.readBytes();
        this.fontData = BufferUtils.newUnsafeByteBuffer(bytes.length);
        this.fontData.put(bytes);
        this.fontData.flip();
        this.size = size;
        FreeType.Library library = null;
        FreeType.Face face = null;
        try {
            library = FreeType.initFreeType();
            face = library.newMemoryFace(this.fontData, 0);
            if (!face.setPixelSizes(0, size)) {
                throw new IllegalArgumentException("Couldn't set size for font: " + file);
            }
        } catch (RuntimeException | Error e) {
            if (face != null) {
                face.done();
            }
            if (library != null) {
                library.done();
            }
            BufferUtils.disposeUnsafeByteBuffer(this.fontData);
            throw e;
        }
        this.library = library;
        this.face = face;
    }

    public void dispose() {
        this.face.done();
        this.library.done();
        BufferUtils.disposeUnsafeByteBuffer(this.fontData);
    }
}
