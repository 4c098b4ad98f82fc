package app.core;

/** SKELETON */
public class td0 {
}
