package app.core;

/**
 * The random number source MathUtils shares.
 */
public class InterpolatorType extends java.util.Random {
}
