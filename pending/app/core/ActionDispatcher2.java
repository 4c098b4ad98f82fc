package app.core;

/** SKELETON */
public class ActionDispatcher2 {
}
