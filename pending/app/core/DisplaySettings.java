package app.core;

/** SKELETON */
public class DisplaySettings {
}
