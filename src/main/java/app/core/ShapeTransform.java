/*
 * Contract for mapping one SourceHolder to another SourceHolder.
 */
package app.core;

public interface ShapeTransform {
  public abstract SourceHolder transform(SourceHolder source);
}
