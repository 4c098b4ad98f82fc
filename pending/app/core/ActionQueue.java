package app.core;

/** SKELETON */
public class ActionQueue {
}
