package app.core;

/** SKELETON */
public class SelectionState2 {
}
