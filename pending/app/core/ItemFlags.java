package app.core;

/** SKELETON */
public class ItemFlags {
}
