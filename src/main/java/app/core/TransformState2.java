/*
 * Plain mutable record of scale, rotation, x offset, alpha, a layer index and two object
 * references, with no behavior of its own.
 */
package app.core;

public final class TransformState2 {
    public float scaleX;
    public float rotation;
    public float offsetX;
    public float alpha;
    public MeasureRecord node;
    public LifecycleListener material;
    public int layer;
}
