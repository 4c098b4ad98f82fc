/*
 * Defers one frame load. The task stores a renderer and its load arguments, and run passes them to
 * loadFrames with a fixed 1 as the third argument. All fields are final, so every run repeats the
 * same call.
 */
package app.core;

public final class FrameLoadTask implements Runnable {

    public final AvatarRenderer target;
    public final ItemDef request;
    public final CodecLevel listener;
    public final ArrayMap callback;
    public final boolean immediate;

    public FrameLoadTask(AvatarRenderer target, ItemDef request, CodecLevel listener, ArrayMap callback, boolean immediate) {
        this.target = target;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.immediate = immediate;
    }

    @Override
    public final void run() {
        this.target.loadFrames(this.request, this.listener, 1, this.callback, this.immediate);
    }
}
