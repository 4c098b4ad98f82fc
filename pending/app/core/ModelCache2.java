package app.core;

/** SKELETON */
public class ModelCache2 {
}
