package app.core;

/** SKELETON */
public class FrameCatalog {
}
