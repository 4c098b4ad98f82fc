package app.core;

/** SKELETON */
public class Clock {
}
