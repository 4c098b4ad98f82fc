package app.core;

/** SKELETON */
public class MaterialSet {
}
