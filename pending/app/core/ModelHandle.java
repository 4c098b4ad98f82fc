package app.core;

/** SKELETON */
public class ModelHandle {
}
