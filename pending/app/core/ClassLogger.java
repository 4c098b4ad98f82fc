package app.core;

/** SKELETON */
public class ClassLogger {
}
