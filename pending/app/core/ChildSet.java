package app.core;

/** SKELETON */
public class ChildSet {
}
