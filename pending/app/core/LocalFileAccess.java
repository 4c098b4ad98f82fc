package app.core;

/** SKELETON */
public class LocalFileAccess {
}
