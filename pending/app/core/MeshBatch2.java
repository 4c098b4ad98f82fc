package app.core;

/** SKELETON */
public class MeshBatch2 {
}
