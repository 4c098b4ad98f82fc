package app.core;

/** SKELETON */
public interface Application2 {
}
