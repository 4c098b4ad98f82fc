package app.core;

/** SKELETON */
public class KeyValueTable {
}
