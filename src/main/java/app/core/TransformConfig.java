package app.core;

/**
 * A transform read from a file: translation and scale in 4096ths, and optional per-index float
 * values that override them.
 */
public final class TransformConfig {
    public int translationX;
    public int translationY;
    public int scaleX;
    public int scaleY;
    public float[] translationXs;
    public float[] translationYs;
    public float[] scaleXs;
    public float[] scaleYs;
}
