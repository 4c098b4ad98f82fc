package app.core;

/** SKELETON */
public class FocusState {
}
