package app.core;

import java.util.ArrayList;

/**
 * A gradient as a theme describes it, for LinearGradientShader: its direction (source), its stops
 * in order (current, ScaledValue entries) and how it repeats past the last stop (store).
 */
public final class GradientSpec {
    public Orientation source;
    public final ArrayList current = new ArrayList();
    public WrapMode store;
}
