package app.core;

/**
 * Base of the shape builders that write into a MeshBatch2, sharing the scratch objects.
 */
public class BaseShapeBuilder extends MeshTemps {
}
