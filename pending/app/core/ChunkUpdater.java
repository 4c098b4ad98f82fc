package app.core;

/** SKELETON */
public class ChunkUpdater {
}
