package app.core;

/** SKELETON */
public class FrameEntry {
}
