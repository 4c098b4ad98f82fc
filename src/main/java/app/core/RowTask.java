package app.core;

import java.nio.ByteBuffer;

/**
 * One layer-precedence entry of an avatar item in addons.pak: the channel mode it applies to
 * (ModeCode2: FIRST entries are skipped, the others fill ItemDef.channels by code - 1). The code
 * reads only the mode byte of an entry; nothing in it shows further bytes.
 */
public final class RowTask {
    /** The entry's channel mode, a ModeCode2 (null for an unknown code). */
    public final Object mode;

    /**
     * The channel's frame animation, whose key frames are the entry bytes the renderer picks by
     * time (ItemDef, AvatarRenderer); null while none is read for the entry.
     */
    public Animation animation;

    /** Reads one entry and moves the buffer past it. */
    public RowTask(ByteBuffer buffer) {
        this.mode = ModeCode2.BY_CODE.get(buffer.get());
    }
}
