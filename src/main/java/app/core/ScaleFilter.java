package app.core;

/** Filtering method.
 */
public enum ScaleFilter
{
  /** Nearest texel calculation to get the value. */
  NearestNeighbour,
  /** Bi-Linear interpolation. */
  BiLinear
}
