package app.core;

/** SKELETON */
public class EntityView {
}
