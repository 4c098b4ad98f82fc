package app.core;

/** SKELETON */
public class ModelSource {
}
