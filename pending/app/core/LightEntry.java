package app.core;

/** SKELETON */
public class LightEntry {
}
