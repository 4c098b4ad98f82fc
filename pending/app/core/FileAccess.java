package app.core;

/** SKELETON */
public class FileAccess {
}
