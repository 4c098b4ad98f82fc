package app.core;

/** SKELETON */
public class BaseSourceFactory {
}
