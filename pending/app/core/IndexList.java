package app.core;

/** SKELETON */
public class IndexList {
}
