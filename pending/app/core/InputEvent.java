package app.core;

/** SKELETON */
public class InputEvent {
}
