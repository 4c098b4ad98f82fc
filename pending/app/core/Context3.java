package app.core;

/** SKELETON */
public class Context3 {
}
