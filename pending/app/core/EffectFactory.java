package app.core;

/**
 * Builds a Vector3 from a scalar value and a Vector32.
 */
public interface EffectFactory {
   Vector3 create(float value, Vector32 vector);
}
