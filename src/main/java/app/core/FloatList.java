package app.core;

/**
 * 浮点数列表。
 */
public final class FloatList extends TintHolder {

    /**
     * 默认构造函数。
     * 以空的 float 数组初始化。
     */
    public FloatList() {
        // An empty array, not null, is passed on.
        this(new float[0]);
    }

    /**
     * 不使用传入的数组对象。
     *
     * @param original 数组对象
     */
    public FloatList(FloatArray original) {
    }

    /**
     * 以给定数组创建数组对象，但不保存它。
     *
     * @param data 浮点数数组
     */
    public FloatList(float[] data) {
        // The wrapper is built and dropped, so no reference to data is kept.
        new FloatArray(data);
    }
}
