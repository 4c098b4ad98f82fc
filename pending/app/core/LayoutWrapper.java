package app.core;

/** SKELETON */
public class LayoutWrapper {
}
