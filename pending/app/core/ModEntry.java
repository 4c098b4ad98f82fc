package app.core;

/** SKELETON */
public class ModEntry {
}
