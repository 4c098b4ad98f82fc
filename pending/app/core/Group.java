package app.core;

/** SKELETON */
public class Group {
}
