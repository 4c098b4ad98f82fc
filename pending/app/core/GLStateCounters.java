package app.core;

/** SKELETON */
public class GLStateCounters {
}
