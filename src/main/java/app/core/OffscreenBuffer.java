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
        int[] handles = new int[1];
        GLES20.glGenFramebuffers(1, handles, 0);
        this.framebufferHandle = handles[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferHandle);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.colorTexture.getTextureObjectHandle(), 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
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
            GLES20.glDeleteFramebuffers(1, new int[] {this.framebufferHandle}, 0);
            this.framebufferHandle = 0;
        }
    }
}
