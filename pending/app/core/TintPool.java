package app.core;

/** SKELETON */
public class TintPool {
}
