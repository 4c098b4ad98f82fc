package app.core;

/** SKELETON */
public class ModelRegistry {
}
