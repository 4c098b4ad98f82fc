package app.core;

/** SKELETON */
public class EventContext {
}
