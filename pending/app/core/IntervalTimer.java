package app.core;

/** SKELETON */
public class IntervalTimer {
}
