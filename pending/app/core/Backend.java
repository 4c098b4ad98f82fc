package app.core;

/** SKELETON */
public class Backend {
}
