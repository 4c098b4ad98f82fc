package app.core;

/** SKELETON */
public class MeshTemps {
}
