package app.core;

/** SKELETON */
public class RefreshTimer {
}
