/*
 * Pool whose newObject builds a fresh instance chosen by the kind fixed at construction. Kind 5
 * gives a zeroed LayoutSnapshot2, 4 a TransformState and 3 a PooledEntry. Kind 1 gives an
 * ArrayBase(false, 100), 0 a PooledNode and 2 a default ArrayBase, and any other kind gives a
 * ResettableState.
 */
package app.core;

public final class TypedObjectFactory extends RenderablePool {
    public final int kind;
    public Object argument;

    public TypedObjectFactory(int kind) {
        // Only this constructor passes 16 to the superclass; the two-argument one uses
        // RenderablePool's no-argument constructor implicitly.
        super(16);
        this.kind = kind;
    }

    public TypedObjectFactory(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object newObject() {
        Object value = null;
        int type = kind;
        switch(type) {
            case 5: {
                // Every field is set, so each new snapshot starts with zero offsets, no
                // overflow and no region.
                LayoutSnapshot2 snapshot = new LayoutSnapshot2();
                snapshot.offsetX = 0.0F;
                snapshot.offsetY = 0.0F;
                snapshot.overflowX = false;
                snapshot.overflowY = false;
                snapshot.source = null;
                value = snapshot;
                break;
            }
            case 4: {
                value = new TransformState();
                break;
            }
            case 3: {
                value = new PooledEntry();
                break;
            }
            case 2: {
                // fallthrough
            }
            case 1: {
                // fallthrough
            }
            case 0: {
                // Kinds 0, 1 and 2 all reach this block and are split again here, with 2 taking
                // the inner default.
                switch(type) {
                    case 1: {
                        value = new ArrayBase(false, 100);
                        break;
                    }
                    default: {
                        value = new ArrayBase();
                        break;
                    }
                    case 0: {
                        value = new PooledNode();
                        break;
                    }
                }
                break;
            }
            default: {
                value = new ResettableState();
                break;
            }
        }
        return value;
    }
}
