package app.core;

/** SKELETON */
public class MountPreview {
}
