package app.core;

/** SKELETON */
public class AngleUtils {
}
