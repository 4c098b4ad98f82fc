package app.core;

/**
 * A size that is the same fixed value for every cell. resolve ignores its cell and returns the
 * same value as getDefault.
 */
public final class ConstantFloat extends SizeUnit {
    @Override
    public final float resolve(final Cell2 cell) {
        return this.value;
    }

    public final float value;

    @Override
    public final float getDefault() {
        return this.value;
    }

    public ConstantFloat(final float value) {
        super();
        this.value = value;
    }
}
