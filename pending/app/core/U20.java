package app.core;

/** SKELETON */
public class U20 {
}
