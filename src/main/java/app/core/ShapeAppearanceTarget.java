/*
 * Declares one method that hands a ShapeAppearance to the implementing object.
 */
package app.core;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel);
}
