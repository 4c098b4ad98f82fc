/*
 * Collects renderables between begin and end, gives each a shader from the shader supplier, then
 * sorts them and draws them grouped by shader. begin stores the camera and, when no GlStateCache
 * was supplied, resets depth, blend, cull and texture-unit state. end flushes the batch, restores
 * that state and clears the camera so begin may be called again. Every other constructor delegates
 * to the three-argument one, which fills any null argument with a default.
 */
package app.core;

public class ModelBatch implements Disposable2 {
    public final GlStateCache state;
    public AbstractCamera camera;
    public final ShaderSupplier shaderCache;
    public final boolean usesDefaultState;
    public final GameObjectPool pool;
    public final ArrayBase renderables;
    public final EventListener2 sorter;

    public ModelBatch(final GlStateCache state, final ShaderSupplier shaderCache, final EventListener2 eventListener2) {
        super();
        this.pool = new GameObjectPool();
        this.renderables = new ArrayBase();
        // A null sorter is replaced by a RenderableSorter.
        this.sorter = ((eventListener2 == null) ? new RenderableSorter() : eventListener2);
        // usesDefaultState records whether the batch built its own state cache; only then do begin
        // and end change global GL state.
        this.usesDefaultState = (state == null);
        this.state = ((state == null) ? new GlStateCache(new TextureUnitPool(1, 1)) : state);
        this.shaderCache = ((shaderCache == null) ? new HandlerFactory() : shaderCache);

    }

    public ModelBatch(final EventListener2 eventListener2) {
        this(null, null, eventListener2);
    }

    public ModelBatch(final ShaderSupplier handlerFactory) {
        this(null, handlerFactory, null);
    }

    public ModelBatch(final GlStateCache glStateCache) {
        this(glStateCache, null, null);
    }

    public ModelBatch(final GlStateCache glStateCache, final EventListener2 eventListener2) {
        this(glStateCache, null, eventListener2);
    }

    public ModelBatch(final GlStateCache glStateCache, final ShaderSupplier handlerFactory) {
        this(glStateCache, handlerFactory, null);
    }

    public ModelBatch() {
        this(null, null, null);
    }

    public ModelBatch(final ShaderSupplier handlerFactory, final EventListener2 eventListener2) {
        this(null, handlerFactory, eventListener2);
    }

    public ModelBatch(final String name, final String name2) {
        this(null, new HandlerFactory(name, name2), null);
    }

    public ModelBatch(final AssetKey handle, final AssetKey handle2) {
        this(null, new HandlerFactory(handle, handle2), null);
    }

    @Override
    public final void dispose() {
        ((BaseShaderSupplier)this.shaderCache).dispose();
    }

    public void end() {
        // Flushing comes first, so queued renderables are drawn before the state is reset.
        this.flushRenders();
        if (this.usesDefaultState) {
            final GlStateCache state = this.state;
            // Each check undoes what the cached flags show as changed: depth test, depth write,
            // blending and culling. Texture unit 33984 is then made active.
            if (state.depthFunc != 0) {
                ServiceRegistry2.primaryTheme.disableDepthWrite(2929);
            }
            if (!state.depthTestEnabled) {
                ServiceRegistry2.primaryTheme.setDepthWrite(true);
            }
            if (state.blendEnabled) {
                ServiceRegistry2.primaryTheme.disableDepthWrite(3042);
            }
            if (state.cullFace > 0) {
                ServiceRegistry2.primaryTheme.disableDepthWrite(2884);
            }
            ((TextureUnitPool) state.gl).getClass();
            ServiceRegistry2.primaryTheme.activateTextureUnit(33984);
        }
        // Clearing the camera is what lets the next begin pass its check.
        this.camera = null;
    }

    public void begin(final AbstractCamera camera) {
        // Calling begin twice without end throws.
        if (this.camera != null) {
            throw new GdxRuntimeException("Call end() first.");
        }
        this.camera = camera;
        if (this.usesDefaultState) {
            // reset depth test (2929), blending (3042) and face culling (2884)
            final GlStateCache state = this.state;
            ServiceRegistry2.primaryTheme.disableDepthWrite(2929);
            state.depthFunc = 0;
            ServiceRegistry2.primaryTheme.setDepthWrite(true);
            state.depthTestEnabled = true;
            ServiceRegistry2.primaryTheme.disableDepthWrite(3042);
            state.blendEnabled = false;
            ServiceRegistry2.primaryTheme.disableDepthWrite(2884);
            state.scissorX = 0;
            state.scissorY = 0;
            state.cachedScissorX = 0;
            state.cachedScissorH = 0;
            state.cullFace = 0;
            final TextureUnitPool units = (TextureUnitPool) state.gl;
            // Each texture-unit slot is emptied and, when an order array exists, reset to the
            // identity order 0, 1, 2 and so on.
            for (int i = 0; i < units.capacity; ++i) {
                units.units[i] = null;
                final int[] unitIndices = units.order;
                if (unitIndices != null) {
                    unitIndices[i] = i;
                }
            }
        }
    }

    public void prepareRenderable(final RenderableProvider renderable, final Placeholder2 animation) {
        // Only the renderables this provider appended, from start onward, get the animation and a
        // shader; earlier entries keep theirs.
        final int start = this.renderables.size;
        renderable.getRenderables(this.renderables, this.pool);
        for (int i = start; i < this.renderables.size; ++i) {
            final RenderableNode renderableMaterial = (RenderableNode) this.renderables.get(i);
            renderableMaterial.animation = animation;
            renderableMaterial.material = ((BaseShaderSupplier)this.shaderCache).getShader(renderableMaterial);
        }
    }

    /**
     * Works like prepareRenderable but leaves each renderable's animation as it is.
     */
    public final void assignShaders(final RenderableProvider renderable) {
        final int start = this.renderables.size;
        renderable.getRenderables(this.renderables, this.pool);
        for (int i = start; i < this.renderables.size; ++i) {
            final RenderableNode renderableMaterial = (RenderableNode) this.renderables.get(i);
            renderableMaterial.material = ((BaseShaderSupplier)this.shaderCache).getShader(renderableMaterial);
        }
    }

    public final void renderAll(final ArrayBase array, final Placeholder2 animation) {
        final ArrayBaseIterator iterator = array.iterator();
        while (iterator.hasNext()) {
            this.prepareRenderable((RenderableProvider) iterator.next(), animation);
        }
    }

    public final void flushRenders() {
        Shader shader = null;
        final AbstractCamera camera = this.camera;
        final ArrayBase renderables = this.renderables;
        // Sorting before the loop lets the shader switch, with its end and begin pair, happen only
        // when neighbouring items differ; for example, materials A, A, B give one switch.
        this.sorter.onEvent(camera, renderables);
        for (int i = 0; i < renderables.size; ++i) {
            final RenderableNode renderableMaterial = (RenderableNode) renderables.get(i);
            if (shader != renderableMaterial.material) {
                if (shader != null) {
                    shader.end();
                }
                shader = renderableMaterial.material;
                shader.begin(this.camera, this.state);
            }
            shader.render(renderableMaterial);
        }
        if (shader != null) {
            shader.end();
        }
        // After drawing, the tracked pool objects are freed and the list is emptied, so each flush
        // starts from nothing.
        this.pool.freeAllTracked();
        renderables.clear();
    }
}
