package app.core;

/**
 * Builds a Vector32 from a scalar value and a Vector32.
 */
public interface EffectFactory {
   Vector32 create(float value, Vector32 vector);
}
