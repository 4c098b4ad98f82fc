package app.core;

/** SKELETON */
public class BlockType {
}
