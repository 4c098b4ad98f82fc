package app.core;

/** SKELETON */
public class ContextHolder2 {
}
