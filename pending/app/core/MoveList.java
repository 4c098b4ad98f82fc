package app.core;

/** SKELETON */
public class MoveList {
}
