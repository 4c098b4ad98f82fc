package app.core;

/** SKELETON */
public class FileHandle2 {
}
