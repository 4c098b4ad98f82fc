package app.core;

/** SKELETON */
public class BaseLoader {
}
