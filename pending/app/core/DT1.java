package app.core;

/** SKELETON */
public class DT1 {
}
