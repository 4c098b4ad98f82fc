package app.core;

/** SKELETON */
public class JI {
}
