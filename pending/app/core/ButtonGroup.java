package app.core;

/** SKELETON */
public class ButtonGroup {
}
