package app.core;

/** SKELETON */
public class StateFactory {
}
