/*
 * A Curve that ignores the actor and returns its fixed value from evaluate; toString prints that
 * number.
 */
package app.core;

public final class ConstantValue extends Curve {
    public final float value;

    @Override
    public final float evaluate(StageActor stageMgr) {
        return value;
    }

    @Override
    public final String toString() {
        return Float.toString(value);
    }

    public ConstantValue(float value) {
        this.value = value;
    }

}
