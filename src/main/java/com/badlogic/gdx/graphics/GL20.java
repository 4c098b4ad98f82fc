package com.badlogic.gdx.graphics;

/**
 * The GL constants the renderers pass to the backend.
 */
public interface GL20 {
    int GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_SCISSOR_TEST = 0xC11;
    int GL_TEXTURE0 = 0x84C0;
}
