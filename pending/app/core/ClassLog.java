package app.core;

/** SKELETON */
public class ClassLog {
}
