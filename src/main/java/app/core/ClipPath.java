package app.core;

/**
 * A path of a vector drawable that is never painted: it clips what its group draws after it.
 */
public final class ClipPath extends VectorPathBase {
    public ClipPath() {
    }

    public ClipPath(ClipPath copy) {
        super(copy);
    }
}
