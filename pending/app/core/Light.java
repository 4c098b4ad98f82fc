package app.core;

/** SKELETON */
public interface Light {
}
