package app.core;

/** SKELETON */
public class GlAccess {
}
