/*
 * Serializes as a StringPairKey holding its type and subType. When read back, it resolves to
 * MeasureUnit.year instead.
 */
package app.core;

public final class ConstantKey extends MeasureUnit {
    private static final long serialVersionUID = -2839973855554750484L;

    public ConstantKey(String type, String subType) {
        super(type, subType);
    }

    private Object writeReplace() {
        return new StringPairKey(this.type, this.subType);
    }

    private Object readResolve() {
        return MeasureUnit.year;
    }
}
