package app.core;

/** SKELETON */
public class IntKeyMapValues {
}
