package app.core;

/** SKELETON */
public interface ElementFactory {
}
