package app.core;

/** SKELETON */
public class MoveController {
}
