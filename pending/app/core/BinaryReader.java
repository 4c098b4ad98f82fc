package app.core;

/** SKELETON */
public class BinaryReader {
}
