/*
 * Creates an animated model lazily from its factory and keeps its transform in step with an
 * optional attached animator. getModel builds the instance on the first call and applies
 * updateTransform, and later calls return the cached instance. updateTransform scales the base and
 * offset vectors by the animator's scale and adds its translation to the base only. dispose
 * releases the instance if one was ever made.
 */
package app.core;

public final class RenderableModel implements Disposable2 {
    /**
     * Scratch vectors shared by every instance and overwritten on each updateTransform call.
     */
    public static final Vector32 tempMatrixA = new Vector32();
    public static final Vector32 tempMatrixB = new Vector32();
    public Tilemap attachedAnimator;
    public Vector32 baseTransform;
    public ModelCache factory;
    public Vector32 offsetTransform;
    public int originX;
    public int originY;
    public Priority3 materialKey;
    public MatrixStack lightingState;
    public byte variantIndex;
    public AnimModel modelInstance;

    static {
        new Vector32();
        LoggerFactory.getLogger(RenderableModel.class);
    }

    public final AnimModel getModel() {
        if (this.modelInstance != null) {
        } else {
            // The factory receives the variant, material key and origin exactly as currently set,
            // so these must be assigned before the first getModel.
            this.modelInstance = (AnimModel) this.factory.createModel(this.variantIndex, this.materialKey, this.originX, this.originY);
            this.updateTransform();
        }
        return this.modelInstance;
    }

    @Override
    public final void dispose() {
        if (this.modelInstance != null) {
            this.modelInstance.release();
        }
    }

    public final void updateTransform() {
        // Before the first getModel there is no instance, so transform updates are skipped until
        // then.
        if (this.modelInstance == null) {
            return;
        }

        final Vector32 translation = new Vector32();
        final Vector32 scaling = new Vector32();
        if (this.attachedAnimator != null) {
            this.attachedAnimator.transform.getTranslation(translation);
            this.attachedAnimator.transform.getScale(scaling);
        } else {
            // With no animator, zero translation and unit scale leave the base and offset vectors
            // unchanged.
            translation.setZero();
            scaling.set(1.0f, 1.0f, 1.0f);
        }

        final Vector32 scale0 = tempMatrixA;
        scale0.set(this.baseTransform);
        scale0.scl(scaling);
        // Example: base (1,2,3), scale (2,2,2) and translation (10,0,0) give (12,4,6). The offset
        // is scaled but never translated.
        scale0.add(translation);

        final Vector32 scale1 = tempMatrixB;
        scale1.set(this.offsetTransform);
        scale1.scl(scaling);

        this.modelInstance.transform.set(scale0, this.lightingState, scale1);
        this.modelInstance.refresh();
    }
}
