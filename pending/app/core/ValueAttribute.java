package app.core;

/** SKELETON */
public class ValueAttribute {
}
