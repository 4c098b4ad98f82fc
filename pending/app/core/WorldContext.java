package app.core;

/** SKELETON */
public class WorldContext {
}
