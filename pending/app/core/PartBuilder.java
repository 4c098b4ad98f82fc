package app.core;

/** SKELETON */
public class PartBuilder {
}
