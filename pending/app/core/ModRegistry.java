package app.core;

/** SKELETON */
public class ModRegistry {
}
