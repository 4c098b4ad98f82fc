package app.core;

/** SKELETON */
public class ScreenInfo {
}
