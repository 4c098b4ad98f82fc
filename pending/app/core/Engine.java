package app.core;

/** SKELETON */
public class Engine {
}
