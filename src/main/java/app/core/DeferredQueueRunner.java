package app.core;

/**
 * ModelBatch that holds back prepareRenderable calls and replays them at the next begin, once the
 * camera is set.
 */
public final class DeferredQueueRunner extends ModelBatch {
    public final ArrayBase queue = new ArrayBase();
    public Placeholder2 placeholder;

    public DeferredQueueRunner(HandlerFactory handlerFactory, RenderSorter sorter) { super(handlerFactory, sorter); }

    @Override
    public final void end() {
        // The queue is cleared only after super.end, so queued items last until the batch ends.
        super.end();
        queue.clear();
    }

    @Override
    public final void begin(AbstractCamera camera) {
        super.begin(camera);
        ArrayBaseIterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            RenderableProvider renderable = (RenderableProvider) iterator.next();
            Placeholder2 placeholder = this.placeholder;
            // A null placeholder sends the queued items to assignShaders instead.
            if (placeholder != null) {
                super.prepareRenderable(renderable, placeholder);
            } else {
                assignShaders(renderable);
            }
        }
    }

    /**
     * Only the last placeholder passed is kept, and it is used for every queued renderable on
     * replay.
     */
    @Override
    public final void prepareRenderable(RenderableProvider renderable, Placeholder2 placeholder) {
        queue.add(renderable);
        this.placeholder = placeholder;
    }

    /** Adds the renderable's pieces to the batch with their own shaders; they draw at end. */
    public final void render(RenderableProvider renderable) {
        assignShaders(renderable);
    }
}
