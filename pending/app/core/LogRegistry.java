package app.core;

/** SKELETON */
public class LogRegistry {
}
