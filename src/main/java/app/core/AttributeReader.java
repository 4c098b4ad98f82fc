package app.core;

/**
 * One view's motion values in a constraint set (ViewState3.transform): a shape, a value range
 * and a scale; the scale starts unset (NaN).
 */
public final class AttributeReader {
    public int shape;
    public float maxValue;
    public float minValue;
    public float scale;
}
