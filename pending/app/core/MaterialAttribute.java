package app.core;

/** SKELETON */
public class MaterialAttribute {
}
