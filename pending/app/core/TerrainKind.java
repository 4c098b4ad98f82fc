package app.core;

/** SKELETON */
public class TerrainKind {
}
