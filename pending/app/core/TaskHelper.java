package app.core;

/** SKELETON */
public class TaskHelper {
}
