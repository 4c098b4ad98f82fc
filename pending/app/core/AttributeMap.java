package app.core;

/** SKELETON */
public class AttributeMap {
}
