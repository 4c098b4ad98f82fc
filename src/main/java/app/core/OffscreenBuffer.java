package app.core;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.Texture;

/**
 * A framebuffer to draw into instead of the screen; what is drawn between begin and end lands in
 * its colour texture.
 */
public class OffscreenBuffer {
    public final PixelFormat format;
    public final int width;
    public final int height;
    public final boolean hasDepth;
    public final boolean hasStencil;
    public final Texture colorTexture;
    public int framebufferHandle;

    public OffscreenBuffer(PixelFormat format, int width, int height, boolean hasDepth) {
        this(format, width, height, hasDepth, false);
    }

    public OffscreenBuffer(PixelFormat format, int width, int height, boolean hasDepth, boolean hasStencil) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.hasDepth = hasDepth;
        this.hasStencil = hasStencil;
        // An empty texture of the buffer's size and format receives the drawing.
        this.colorTexture = new Texture(new CustomTextureData(width, height, format.glFormat, format.glFormat, format.glType, 1));
        this.framebufferHandle = Texture.createGlHandle();
    }

    /** Sends drawing to this buffer until end. */
    public void begin() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferHandle);
    }

    /** Sends drawing back to the screen. */
    public void end() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public Texture getColorTexture() {
        return this.colorTexture;
    }

    public void dispose() {
        this.colorTexture.dispose();
        if (this.framebufferHandle != 0) {
            ServiceRegistry2.primaryTheme.deleteBuffers(this.framebufferHandle);
            this.framebufferHandle = 0;
        }
    }
}
