package app.core;

/** SKELETON */
public class MaterialEntry {
}
