package app.core;

/** SKELETON */
public class ListenerList {
}
