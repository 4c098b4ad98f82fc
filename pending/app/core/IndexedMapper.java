package app.core;

/** SKELETON */
public class IndexedMapper {
}
