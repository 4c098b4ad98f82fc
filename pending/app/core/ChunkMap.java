package app.core;

/** SKELETON */
public class ChunkMap {
}
