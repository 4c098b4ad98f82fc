package app.core;

/** SKELETON */
public class ModelFactory {
}
