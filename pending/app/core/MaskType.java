package app.core;

/** SKELETON */
public class MaskType {
}
