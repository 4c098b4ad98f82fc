package app.core;

/** SKELETON */
public class AttrNames {
}
