package app.core;

import app.core.DT1;

/**
 * Nearest filtering both ways, clamped to edge on both axes.
 */
public final class TextureSampler extends LoadedCallbackHolder {

    public final DT1 magFilter = DT1.Nearest;

    public final DT1 minFilter = magFilter;

    public final WrapMode2 wrapS = WrapMode2.ClampToEdge;

    public final WrapMode2 wrapT = wrapS;
}
