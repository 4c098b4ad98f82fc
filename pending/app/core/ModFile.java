package app.core;

/** SKELETON */
public class ModFile {
}
