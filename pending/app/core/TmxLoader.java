package app.core;

/** SKELETON */
public class TmxLoader {
}
