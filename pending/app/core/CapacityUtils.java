package app.core;

/** SKELETON */
public class CapacityUtils {
}
