package app.core;

/** SKELETON */
public class ModelInstance {
}
