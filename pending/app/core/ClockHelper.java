package app.core;

/** SKELETON */
public class ClockHelper {
}
