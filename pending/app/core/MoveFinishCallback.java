package app.core;

/** SKELETON */
public class MoveFinishCallback {
}
