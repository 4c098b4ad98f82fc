package app.core;

/** SKELETON */
public class YO1 {
}
