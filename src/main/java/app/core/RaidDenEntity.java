/*
 * Model of the raid den that cannot be dragged, loaded under that name with size 16. The first
 * constructor gives every material a blend state and an alpha-test attribute and sets a fixed
 * offset. applyOffset shifts each incoming position by that offset before passing it to the base
 * model.
 */
package app.core;

public final class RaidDenEntity extends AnimModel {
    public Vector32 offset;
    public static final Vector32 SCRATCH = new Vector32();

    public RaidDenEntity(RenderContext context) {
        super(context, "RaidDen", 16.0f, null);
        offset = new Vector32();
        this.materialsChanged = true;
        ArrayBaseIterator it = materials.iterator();
        while (it.hasNext()) {
            Material material = (Material) it.next();
            material.add(new BlendState(1.0f));
            material.add(new ShininessAttribute(ShininessAttribute.ALPHA_TEST_TYPE, 0.01f));
        }
        offset.set(-0.25f, 0.21f, -0.15f);
    }

    /**
     * This constructor does none of the material setup and leaves offset unassigned.
     */
    public RaidDenEntity(RenderContext context, String name, float size, TextureOwner config) {
        super(context, name, size, config);
    }

    @Override
    public final boolean canDrag() {
        return false;
    }

    @Override
    public final void applyOffset(Vector32 vec) {
        // The sum is built in the shared static SCRATCH vector, so vec itself is left unchanged.
        // For example, (1,1,1) becomes (0.75,1.21,0.85).
        Vector32 anchor = SCRATCH;
        anchor.set(vec.x, vec.y, vec.z);
        anchor.add(offset);
        super.applyOffset(anchor);
    }
}
