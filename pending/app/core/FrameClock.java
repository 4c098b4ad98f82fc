package app.core;

/** SKELETON */
public class FrameClock {
}
