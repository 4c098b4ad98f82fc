package app.core;

/** SKELETON */
public class OwnerRef {
}
