package app.core;

/** SKELETON */
public class DragController {
}
