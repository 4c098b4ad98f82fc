/*
 * Callers bracket drawing with begin and end: begin turns depth writing off, starts the active
 * shader and uploads the matrices; end draws what is pending, clears lastTexture, turns depth
 * writing back on and ends the shader. Between them every draw method writes floats into vertices
 * at idx, using the current colorPacked and lastTexture, and switching texture, blend factors,
 * shader or projection first flushes, so quads already gathered are drawn with the settings they
 * were added under. The active shader is always shader when set and defaultShader otherwise. The
 * index buffer is filled once in the constructor and never changes.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * The sprite batch the 2D layers draw with. Quads are gathered into one vertex array (x, y,
 * packed colour, u, v per corner) and drawn in one call whenever the texture changes, the array is
 * full, or the batch is flushed or ended.
 */
public class SpriteBatch implements TextureBatch {
    /** Floats per quad: four corners of five floats. */
    public static final int SPRITE_SIZE = 20;

    /**
     * Holds size * 4 vertices, laid out like one corner in vertices: two position floats, one
     * packed colour float, two texture coordinates.
     */
    public final VertexBufferObject mesh;
    /**
     * Six indices per quad, two triangles sharing the quad's first and third corners.
     */
    public final ShortIndexBuffer indices;
    /**
     * size * 20 floats, filled from index 0 up to idx and reused after each flush.
     */
    public final float[] vertices;
    /**
     * The next free float in vertices; 0 means nothing is waiting to be drawn.
     */
    public int idx;
    /**
     * The texture every pending quad uses; flush binds it, and end sets it to null so the next
     * batch's first draw goes through switchTexture.
     */
    public Texture lastTexture;
    /**
     * Reciprocals of the texture size, set by switchTexture, which turn pixel source rectangles
     * into texture coordinates.
     */
    public float invTexWidth;
    public float invTexHeight;
    public boolean drawing;
    /**
     * The matrix uploaded as u_projTrans is projection times transformMatrix, rebuilt by
     * setupMatrices.
     */
    public final Matrix4 transformMatrix = new Matrix4();
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 combinedMatrix = new Matrix4();
    /** Whether quads are blended with what is under them. */
    public boolean blending = true;
    /** The blend factors for colour and alpha: GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA by default. */
    public int srcFuncColor = 770;
    public int dstFuncColor = 771;
    public int srcFuncAlpha = 770;
    public int dstFuncAlpha = 771;
    public final ShaderProgram defaultShader;
    /**
     * True only when the constructor made the default shader itself, so dispose frees only a
     * shader this batch created.
     */
    private final boolean ownsShader;
    public ShaderProgram shader;
    /**
     * color and colorPacked are kept in step by the setters; new corners take colorPacked.
     */
    public final Color color = new Color(1, 1, 1, 1);
    public float colorPacked = Color.WHITE_FLOAT_BITS;
    /** How many draw calls flush has made since the batch was made (shown on the debug overlay). */
    public int renderCalls;

    public SpriteBatch() {
        // 1000 quads: 20000 floats and 6000 indices.
        this(1000, null);
    }

    public SpriteBatch(int size) {
        this(size, null);
    }

    /** A batch of at most size quads, drawn with the given shader or the default one. */
    public SpriteBatch(int size, ShaderProgram defaultShader) {
        // Indices are shorts and the highest vertex index is size * 4 - 1: 8191 quads end at
        // 32763, under the short limit of 32767, while 8192 would need 32767 + 1.
        if (size > 8191) {
            throw new IllegalArgumentException("Can't have more than 8191 sprites per batch: " + size);
        }
        this.mesh = new VertexBufferObject(false, size * 4, new VertexLayout(
                // Usage, component count, name: position (1), packed colour (4), texture
                // coordinates (16).
                new VertexAttribute(1, 2, "a_position"),
                new VertexAttribute(4, 4, "a_color"),
                new VertexAttribute(16, 2, "a_texCoord0")));
        // An orthographic projection over the client's width and height, with y growing upwards;
        // setProjectionMatrix replaces it.
        this.projection.setToOrtho(0, ServiceRegistry2.networkClient.width, 0, ServiceRegistry2.networkClient.height, 0, 1);
        this.vertices = new float[size * SPRITE_SIZE];
        int len = size * 6;
        short[] indices = new short[len];
        short j = 0;
        // Quad k uses vertices 4k to 4k + 3, so the second quad gets 4, 5, 6, 6, 7, 4.
        for (int i = 0; i < len; i += 6, j += 4) {
            indices[i] = j;
            indices[i + 1] = (short) (j + 1);
            indices[i + 2] = (short) (j + 2);
            indices[i + 3] = (short) (j + 2);
            indices[i + 4] = (short) (j + 3);
            indices[i + 5] = j;
        }
        this.indices = new ShortIndexBuffer(true, len);
        this.indices.setIndices(len, indices);
        // With a null shader the batch makes its own default one and owns it.
        this.defaultShader = defaultShader != null ? defaultShader : ShaderProgram.createDefaultShader();
        this.ownsShader = defaultShader == null;
    }

    @Override
    public void begin() {
        // begin twice in a row throws; end must come between.
        if (this.drawing) {
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        }
        ServiceRegistry2.primaryTheme.setDepthWrite(false);
        (this.shader != null ? this.shader : this.defaultShader).begin();
        // Runs after the shader has begun, since the uniforms are set on that program.
        this.setupMatrices();
        this.drawing = true;
    }

    @Override
    public void end() {
        if (!this.drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        }
        // Quads still waiting are drawn before the shader ends.
        if (this.idx > 0) {
            this.flush();
        }
        // flush binds lastTexture, so clearing it makes the next batch set its texture and inverse
        // sizes afresh.
        this.lastTexture = null;
        this.drawing = false;
        ServiceRegistry2.primaryTheme.setDepthWrite(true);
        (this.shader != null ? this.shader : this.defaultShader).end();
    }

    /** Draws the gathered quads now. */
    public void flush() {
        // An empty batch binds nothing and does not count a draw call.
        if (this.idx == 0) {
            return;
        }
        // Whole quads only: idx 60 gives 3 quads and 18 indices; floats past the last full quad
        // are uploaded but not drawn.
        int spritesInBatch = this.idx / SPRITE_SIZE;
        int count = spritesInBatch * 6;
        this.lastTexture.bind();
        ShaderProgram program = this.shader != null ? this.shader : this.defaultShader;
        // Only the idx floats in use are uploaded.
        this.mesh.writeFloats(0, this.idx, this.vertices);
        if (!this.blending) {
            // glDisable(GL_BLEND); the backend names each glDisable after a capability.
            ServiceRegistry2.primaryTheme.disableCulling(3042);
        } else {
            // Passes capability 3042 (GL_BLEND) to the backend, then the colour factors;
            // srcFuncAlpha and dstFuncAlpha are not passed here.
            ServiceRegistry2.primaryTheme.createBuffer(3042);
            ServiceRegistry2.primaryTheme.setBlendFactors(this.srcFuncColor, this.dstFuncColor);
        }
        this.mesh.setAttributes(program, null);
        this.indices.bind();
        // GL_TRIANGLES over count indices.
        ServiceRegistry2.primaryTheme.drawElementsRange(4, 0, count);
        // Counts up for the batch's whole life; nothing here resets it.
        this.renderCalls++;
        this.indices.unbind();
        this.mesh.bindAttributes(program, null);
        // The next quad writes from the array's start again.
        this.idx = 0;
    }

    public void setupMatrices() {
        this.combinedMatrix.set(this.projection.val);
        // combinedMatrix becomes projection times transformMatrix.
        Matrix4.mul(this.combinedMatrix.val, this.transformMatrix.val);
        ShaderProgram program = this.shader != null ? this.shader : this.defaultShader;
        program.setUniformMatrix("u_projTrans", this.combinedMatrix);
        // The texture is read from unit 0, the unit flush binds to by default.
        program.setUniformi("u_texture", 0);
    }

    @Override
    public void setProjectionMatrix(Matrix4 projection) {
        if (this.drawing) {
            // Quads gathered so far are drawn with the old projection before it changes;
            // setupMatrices runs only while drawing, since begin calls it anyway.
            this.flush();
        }
        this.projection.set(projection.val);
        if (this.drawing) {
            this.setupMatrices();
        }
    }

    @Override
    public Matrix4 getTransformMatrix() {
        return this.transformMatrix;
    }

    @Override
    public void setShaderProgram(ShaderProgram shader) {
        if (this.drawing) {
            // Pending quads are drawn and the old shader ended before the swap; passing null goes
            // back to the default shader.
            this.flush();
            (this.shader != null ? this.shader : this.defaultShader).end();
        }
        this.shader = shader;
        if (this.drawing) {
            (this.shader != null ? this.shader : this.defaultShader).begin();
            this.setupMatrices();
        }
    }

    @Override
    public Color getColor() {
        return this.color;
    }

    public void setColor(Color tint) {
        this.color.set(tint);
        // The packed form is what putCorners writes into each corner.
        this.colorPacked = tint.toFloatBits();
    }

    public void setColor(float r, float g, float b, float a) {
        this.color.set(r, g, b, a);
        this.colorPacked = this.color.toFloatBits();
    }

    /** Sets the colour from packed float bits, as Color.toFloatBits gives them. */
    public void setPackedColor(float packedColor) {
        this.colorPacked = packedColor;
        // The channels come from the bits low byte first: bits 0x80FF0000 give red 0, green 0,
        // blue 1 and alpha 128 / 255, about 0.502.
        int bits = Float.floatToRawIntBits(packedColor);
        this.color.set((bits & 0xff) / 255f, ((bits >>> 8) & 0xff) / 255f, ((bits >>> 16) & 0xff) / 255f, ((bits >>> 24) & 0xff) / 255f);
    }

    @Override
    public void setAlpha(float alpha) {
        // Red, green and blue stay as they are; the packed colour is rebuilt.
        this.setColor(this.color.r, this.color.g, this.color.b, alpha);
    }

    /** Draws what follows with the mode's blend factors; quads gathered so far keep the old ones. */
    public void setBlendMode(BlendMode mode) {
        // Only the colour factors are compared; on a change, pending quads are drawn with the old
        // factors, and colour and alpha factors both take the mode's pair.
        if (this.srcFuncColor != mode.srcFunc || this.dstFuncColor != mode.dstFunc) {
            this.flush();
            this.srcFuncColor = this.srcFuncAlpha = mode.srcFunc;
            this.dstFuncColor = this.dstFuncAlpha = mode.dstFunc;
        }
    }

    public void switchTexture(Texture texture) {
        // Pending quads are drawn with the old texture before lastTexture changes; on an empty
        // batch flush does nothing.
        this.flush();
        this.lastTexture = texture;
        this.invTexWidth = 1.0f / texture.getWidth();
        this.invTexHeight = 1.0f / texture.getHeight();
    }

    /** Adds one quad's 20 floats (or several quads) from vertices at offset. */
    public void drawVertices(Texture texture, float[] spriteVertices, int offset) {
        // 20 floats are exactly one quad.
        this.drawVertices(texture, spriteVertices, offset, SPRITE_SIZE);
    }

    /** Adds count vertex floats from the start of the array (a nine-patch's laid-out quads). */
    public void submit(Texture texture, float[] spriteVertices, int count) {
        this.drawVertices(texture, spriteVertices, 0, count);
    }

    public void drawVertices(Texture texture, float[] spriteVertices, int offset, int count) {
        if (!this.drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
        int verticesLength = this.vertices.length;
        // After a texture switch the batch is empty, so the whole array is free.
        int remainingVertices = verticesLength;
        if (texture != this.lastTexture) {
            this.switchTexture(texture);
        } else {
            remainingVertices -= this.idx;
            // A full array is drawn first, so the copy below always has room.
            if (remainingVertices == 0) {
                this.flush();
                remainingVertices = verticesLength;
            }
        }
        // With 20000 floats, idx 19960 and count 100: 40 floats fill the array, then the loop
        // draws it and copies the other 60 from the start.
        int copyCount = Math.min(remainingVertices, count);
        System.arraycopy(spriteVertices, offset, this.vertices, this.idx, copyCount);
        this.idx += copyCount;
        count -= copyCount;
        // Vertices longer than the array are sent in array-sized pieces, each drawn before the
        // next is copied.
        while (count > 0) {
            offset += copyCount;
            this.flush();
            copyCount = Math.min(verticesLength, count);
            System.arraycopy(spriteVertices, offset, this.vertices, 0, copyCount);
            this.idx += copyCount;
            count -= copyCount;
        }
    }

    @Override
    public void drawTexture(Texture texture, float[] spriteVertices, int offset) {
        this.drawVertices(texture, spriteVertices, offset);
    }

    /** Adds a quad with corners (x, y) and (x2, y2) and texture coordinates (u, v) to (u2, v2). */
    public void putQuad(Texture texture, float x, float y, float x2, float y2, float u, float v, float u2, float v2) {
        if (!this.drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
        if (texture != this.lastTexture) {
            this.switchTexture(texture);
        } else if (this.idx == this.vertices.length) {
            this.flush();
        }
        // Corners go bottom-left, top-left, top-right, bottom-right when y2 > y, matching the
        // index order.
        this.putCorners(x, y, x, y2, x2, y2, x2, y, u, v, u2, v2);
    }

    /** Writes four corners (in draw order) with the batch colour and the given texture coordinates. */
    public void putCorners(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u, float v, float u2, float v2) {
        // Checks neither drawing nor room; the callers above make sure the quad fits.
        float[] vertices = this.vertices;
        float color = this.colorPacked;
        int idx = this.idx;
        vertices[idx] = x1;
        vertices[idx + 1] = y1;
        vertices[idx + 2] = color;
        vertices[idx + 3] = u;
        vertices[idx + 4] = v;
        vertices[idx + 5] = x2;
        vertices[idx + 6] = y2;
        vertices[idx + 7] = color;
        vertices[idx + 8] = u;
        vertices[idx + 9] = v2;
        vertices[idx + 10] = x3;
        vertices[idx + 11] = y3;
        vertices[idx + 12] = color;
        vertices[idx + 13] = u2;
        vertices[idx + 14] = v2;
        vertices[idx + 15] = x4;
        vertices[idx + 16] = y4;
        vertices[idx + 17] = color;
        vertices[idx + 18] = u2;
        vertices[idx + 19] = v;
        this.idx = idx + SPRITE_SIZE;
    }

    public void drawTextureSized(Texture texture, float x, float y, float width, float height) {
        // v 1 at y and v 0 at y + height puts the texture's first row at the top.
        this.putQuad(texture, x, y, x + width, y + height, 0, 1, 1, 0);
    }

    public void drawTextureUv(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        this.putQuad(texture, x, y, x + width, y + height, u, v, u2, v2);
    }

    /**
     * With a texture 256 wide, srcX 64 and srcWidth 32 give u 0.25 and u2 0.375; v takes the
     * source's bottom row so the image stands upright.
     */
    public void drawTextureSource(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        if (texture != this.lastTexture) {
            this.switchTexture(texture);
        }
        float u = srcX * this.invTexWidth;
        float v = (srcY + srcHeight) * this.invTexHeight;
        float u2 = (srcX + srcWidth) * this.invTexWidth;
        float v2 = srcY * this.invTexHeight;
        this.putQuad(texture, x, y, x + srcWidth, y + srcHeight, u, v, u2, v2);
    }

    /**
     * width and height are both the quad's size and the source rectangle's size.
     */
    public void drawTextureSourceFlip(Texture texture, float x, float y, float width, float height, int srcX, int srcY, boolean flipX, boolean flipY) {
        if (texture != this.lastTexture) {
            this.switchTexture(texture);
        }
        float u = srcX * this.invTexWidth;
        float v = (srcY + height) * this.invTexHeight;
        float u2 = (srcX + width) * this.invTexWidth;
        float v2 = srcY * this.invTexHeight;
        if (flipX) {
            float tmp = u;
            u = u2;
            u2 = tmp;
        }
        if (flipY) {
            float tmp = v;
            v = v2;
            v2 = tmp;
        }
        this.putQuad(texture, x, y, x + width, y + height, u, v, u2, v2);
    }

    /** Draws part of a texture turned about (originX, originY) and scaled. */
    public void drawTextureTransformed(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flip) {
        if (texture != this.lastTexture) {
            this.switchTexture(texture);
        }
        float u = srcX * this.invTexWidth;
        float v = (srcY + srcHeight) * this.invTexHeight;
        float u2 = (srcX + srcWidth) * this.invTexWidth;
        float v2 = srcY * this.invTexHeight;
        // Swaps the source's top and bottom rows, turning the drawn part upside down.
        if (flip) {
            float tmp = v;
            v = v2;
            v2 = tmp;
        }
        this.putTransformed(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, u, v, u2, v2);
    }

    public void drawRegion(Frame2 region, float x, float y) {
        this.drawRegionSized(region, x, y, region.regionWidth, region.regionHeight);
    }

    public void drawRegionSized(Frame2 region, float x, float y, float width, float height) {
        // region.v2 goes to the bottom edge, so the region is drawn upright.
        this.putQuad(region.texture, x, y, x + width, y + height, region.u, region.v2, region.u2, region.v);
    }

    public void drawRegionTransformed(Frame2 region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        this.putTransformed(region.texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, region.u, region.v2, region.u2, region.v);
    }

    /** Adds a quad whose corners are scaled and rotated about the origin before being placed. */
    public void putTransformed(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, float u, float v, float u2, float v2) {
        if (texture != this.lastTexture) {
            this.switchTexture(texture);
        } else if (this.idx == this.vertices.length) {
            this.flush();
        }
        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        // Corners relative to the origin, after scaling: width 10, height 10, origin (5, 5) and
        // scale 1 give -5 to 5 on both axes.
        float fx = -originX * scaleX;
        float fy = -originY * scaleY;
        float fx2 = (width - originX) * scaleX;
        float fy2 = (height - originY) * scaleY;
        // rotation is in degrees, counter-clockwise for positive values with y up.
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float x1 = cos * fx - sin * fy + worldOriginX;
        float y1 = sin * fx + cos * fy + worldOriginY;
        float x2 = cos * fx - sin * fy2 + worldOriginX;
        float y2 = sin * fx + cos * fy2 + worldOriginY;
        float x3 = cos * fx2 - sin * fy2 + worldOriginX;
        float y3 = sin * fx2 + cos * fy2 + worldOriginY;
        // The fourth corner completes the parallelogram: x1 plus the edge from corner 2 to corner
        // 3, and likewise for y.
        float x4 = x1 + (x3 - x2);
        float y4 = y3 - (y2 - y1);
        this.putCorners(x1, y1, x2, y2, x3, y3, x4, y4, u, v, u2, v2);
    }

    @Override
    public void dispose() {
        this.mesh.dispose();
        this.indices.dispose();
        // A shader passed into the constructor is left for the caller to dispose.
        if (this.ownsShader) {
            this.defaultShader.dispose();
        }
    }
}
