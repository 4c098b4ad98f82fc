package app.core;

/**
 * Base of the shape builders that write into a MeshPartBuilder, sharing the scratch objects.
 */
public class BaseShapeBuilder extends MeshTemps {
}
