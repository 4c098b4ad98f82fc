package app.core;

/** SKELETON */
public class EventList {
}
